/*
 * Receives Firebase Cloud Messaging callbacks and only logs them: each refreshed registration
 * token, and the title and body of any message that carries a notification payload.
 */
package com.app.moneyscratch.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("MyRefreshedToken", token)


    }


    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Data-only messages have no notification, so they are not logged.
        if (message.notification != null)
            Log.e("message MessageReceived", message.notification!!.title + " " + message.notification!!.body)

    }
}
