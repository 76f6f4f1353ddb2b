/*
 * Overrides what Pushwoosh does when a push is opened: it always starts MainActivity and passes
 * the push's JSON as the PUSH_RECEIVE_EVENT extra.
 */
package com.app.moneyscratch.fcm

import android.content.Intent
import com.app.moneyscratch.Activities.MainActivity
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage

class PushwooshService: NotificationServiceExtension() {
    override fun startActivityForPushMessage(message: PushMessage) {
        val mainIntent:Intent = Intent(this.applicationContext, MainActivity::class.java);
        // NEW_TASK is required to start an activity from a non-activity context;
        // RESET_TASK_IF_NEEDED resets an existing task when it is brought forward.
        mainIntent.setFlags(
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.putExtra("PUSH_RECEIVE_EVENT", message.toJson().toString());
        // Throws if the application context is null.
        applicationContext!!.startActivity(mainIntent);

    }
}
