// Stand-in for the Pushwoosh SDK (not served): builds the notification shown for a push that the app
// did not handle, from the payload's "title" and "message" (or "header"/"alert") strings.
package com.pushwoosh.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import org.json.JSONObject;

public class PushwooshNotificationFactory {
    static final String CHANNEL = "pushwoosh";

    public Context getApplicationContext() {
        return standin.Push.context();
    }

    public Notification onGenerateNotification(PushMessage pushData) {
        Context context = getApplicationContext();
        JSONObject json = pushData.toJson();
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        return b.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(json.optString("title", json.optString("header")))
                .setContentText(json.optString("message", json.optString("alert")))
                .setLargeIcon(getLargeIcon(pushData))
                .setAutoCancel(true)
                .build();
    }

    /**
     * This always returns null, so no large icon is set; Pushwoosh's factory loads the large icon
     * named in the push payload.
     */
    public Bitmap getLargeIcon(PushMessage pushData) {
        return null;
    }
}
