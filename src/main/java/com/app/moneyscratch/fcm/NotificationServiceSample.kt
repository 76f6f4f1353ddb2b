package com.app.moneyscratch.fcm

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.ScratchModule.ExtraWin.ScratchNotiActivity
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage
import org.json.JSONException
import org.json.JSONObject

//Inherit from NotificationServiceExtension in order to override some notification-related Pushwoosh methods.
class NotificationServiceSample() : NotificationServiceExtension() {

    var context: Context

    /**
     * Throws at construction if the application context is not yet available.
     */
    init {
        context = getApplicationContext()!!
    }

    /*
     * Called when a push notification is received.
     * Returns true while the app is in the foreground, after posting the push to the main thread.
     **/
    override fun onMessageReceived(message: PushMessage?): Boolean {
        Log.d("PUSH ", "NotificationService.onMessageReceived: " + message?.toJson().toString())
        // userData is null when there is no userdata object; a null message gives the text "null", which
        // fails to parse.
        val userData: JSONObject? = JSONObject(message?.toJson().toString()).optJSONObject("userdata")
        Log.e("message -- json2", userData.toString());
        // Refreshes the cached context on every push.
        context = getApplicationContext()!!
        if (isAppOnForeground) {
            // Posted to the main looper so handlePush runs on the UI thread; returning true tells
            // Pushwoosh the push is handled and no notification is shown.
            Handler(getApplicationContext()?.mainLooper).post { handlePush(message) }
            return true
        } else {
            Log.d("PUSH ", "isAppOnForeground fasls")
            // false lets Pushwoosh show the notification in the background.
            return false
        }
    }

    override fun onMessageOpened(message: PushMessage?) {
        super.onMessageOpened(message)
        Log.d("PUSH ", "NotificationService.onMessageOpened with: " + message + " messages")
    }

    override fun onMessagesGroupOpened(messages: List<PushMessage>?) {
        // Throws if messages is null.
        Log.d("PUSH ", "NotificationService.onMessagesGroupOpened with: " + messages!!.size + " messages")
    }

    /*
     * Opens ScratchNotiActivity for "come_back_win_extra" pushes, MainActivity otherwise.
     **/
    @Throws(JSONException::class)
    protected override fun startActivityForPushMessage(message: PushMessage) {
        // A push with no userdata object or no type key opens MainActivity.
        val userData: JSONObject? = JSONObject(message.toJson().toString()).optJSONObject("userdata")
        Log.e("message -- json2", userData.toString());

        // equals is case-sensitive, so any other type, including a differently cased one, goes to
        // MainActivity.
        if (userData?.optString("type").equals("come_back_win_extra")) {
            val startActivityIntent: Intent = Intent(applicationContext, ScratchNotiActivity::class.java)
            // NEW_TASK is required because the start comes from an application context, not an
            // activity.
            startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Both targets get the full raw payload under the same extra key.
            startActivityIntent.putExtra("PUSH_RECEIVE_EVENT", message.toJson().toString())
            context.startActivity(startActivityIntent)
        }else
        {
            val startActivityIntent: Intent = Intent(applicationContext, MainActivity::class.java)
            startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityIntent.putExtra("PUSH_RECEIVE_EVENT", message.toJson().toString())
            context.startActivity(startActivityIntent)
        }
    }

    /**
     * Logs the received push.
     * @param message
     */
    private fun handlePush(message: PushMessage?) {
        Log.d("PUSH ", "NotificationService.handlePush: " + message?.toJson().toString())
    }
}
