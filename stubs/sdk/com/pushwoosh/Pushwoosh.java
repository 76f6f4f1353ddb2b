// Stand-in for the Pushwoosh SDK (not served): registration answers with a per-process token, and the
// tags sent are kept by standin.Push and given back by getTags. Callbacks run on the main thread, as the SDK's do.
package com.pushwoosh;

import android.os.Handler;
import android.os.Looper;

import com.pushwoosh.exception.GetTagsException;
import com.pushwoosh.exception.RegisterForPushNotificationsException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.tags.TagsBundle;

import java.util.UUID;

public class Pushwoosh {
    private static final Pushwoosh instance = new Pushwoosh();
    private final String pushToken = UUID.randomUUID().toString();

    public static Pushwoosh getInstance() {
        return instance;
    }

    public void registerForPushNotifications(Callback<String, RegisterForPushNotificationsException> callback) {
        post(() -> callback.process(Result.fromData(pushToken)));
    }

    public void sendTags(TagsBundle bundle) {
        standin.Push.putTags(bundle.getMap());
    }

    public void getTags(Callback<TagsBundle, GetTagsException> callback) {
        TagsBundle bundle = new TagsBundle.Builder().putAll(standin.Push.tags()).build();
        post(() -> callback.process(Result.fromData(bundle)));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
