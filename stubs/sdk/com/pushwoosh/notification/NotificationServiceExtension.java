// Stand-in for the Pushwoosh SDK (not served): the app's push handler base. standin.Push creates the
// registered subclass and calls it as the SDK would.
package com.pushwoosh.notification;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class NotificationServiceExtension {
    public Context getApplicationContext() {
        return standin.Push.context();
    }

    protected boolean isAppOnForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Returns true when the app handled the push itself, so no notification is shown. */
    protected boolean onMessageReceived(PushMessage message) {
        return false;
    }

    protected void onMessageOpened(PushMessage message) {
    }

    protected void onMessagesGroupOpened(List<PushMessage> messages) {
    }

    /** Opens the app's launcher activity, as a tap on the notification does by default. */
    protected void startActivityForPushMessage(PushMessage message) {
        Context context = getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
