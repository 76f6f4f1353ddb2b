/*
 * Hooks into how Pushwoosh turns a push into a system notification, but both overrides defer to
 * the base factory. The only added behaviour is a debug log of the push as JSON before the
 * notification is built.
 */
package com.app.moneyscratch.fcm

import android.app.Notification
import android.graphics.Bitmap
import android.util.Log
import com.pushwoosh.notification.PushMessage
import com.pushwoosh.notification.PushwooshNotificationFactory

class NotificationFactory : PushwooshNotificationFactory() {

    override fun onGenerateNotification(pushData: PushMessage): Notification? {
        Log.d("NotificationFactory", "onGenerateNotification: " + pushData.toJson().toString())
        // Returns whatever the base factory builds, including null.
        return super.onGenerateNotification(pushData)
    }

    override fun getLargeIcon(pushData: PushMessage): Bitmap? {
        return super.getLargeIcon(pushData)
    }


}
