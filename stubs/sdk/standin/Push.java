// Stand-in control for the Pushwoosh stand-ins in stubs/sdk (not part of any SDK): delivers a push the way the
// SDK would, through the extension and factory the app registers as <meta-data> in its manifest, and keeps
// the tags and in-app events the app sends.
package standin;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pushwoosh.notification.NotificationServiceExtension;
import com.pushwoosh.notification.PushMessage;
import com.pushwoosh.notification.PushwooshNotificationFactory;
import com.pushwoosh.tags.TagsBundle;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Push {
    private static Context context;
    private static int notificationId;
    private static final Map<String, Object> tags = new LinkedHashMap<>();
    private static final List<Map.Entry<String, TagsBundle>> events = new ArrayList<>();

    private Push() {
    }

    /**
     * A push arrives: the registered extension's onMessageReceived runs; if it returns false the registered
     * factory builds the notification, which is posted. Returns true when a notification was shown.
     */
    public static boolean receive(Context ctx, String jsonPayload) throws Exception {
        PushMessage message = new PushMessage(new JSONObject(jsonPayload));
        NotificationServiceExtension ext = extension(ctx);
        if ((Boolean) call(ext, "onMessageReceived", message)) return false;
        PushwooshNotificationFactory factory = create(ctx, "com.pushwoosh.notification_factory", PushwooshNotificationFactory.class);
        Notification n = factory.onGenerateNotification(message);
        if (n == null) return false;
        ctx.getSystemService(NotificationManager.class).notify(++notificationId, n);
        return true;
    }

    /** The user taps the push's notification: onMessageOpened, then startActivityForPushMessage. */
    public static void open(Context ctx, String jsonPayload) throws Exception {
        PushMessage message = new PushMessage(new JSONObject(jsonPayload));
        NotificationServiceExtension ext = extension(ctx);
        call(ext, "onMessageOpened", message);
        call(ext, "startActivityForPushMessage", message);
    }

    public static synchronized Map<String, Object> tags() {
        return new LinkedHashMap<>(tags);
    }

    /** In-app events posted so far, as (event name, attributes). */
    public static synchronized List<Map.Entry<String, TagsBundle>> events() {
        return new ArrayList<>(events);
    }

    public static synchronized void reset() {
        tags.clear();
        events.clear();
    }

    public static synchronized void putTags(Map<String, Object> values) {
        tags.putAll(values);
    }

    public static synchronized void addEvent(String event, TagsBundle attributes) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(event, attributes));
    }

    /** The context the extension and factory see as their application context. */
    public static Context context() {
        return context;
    }

    private static NotificationServiceExtension extension(Context ctx) throws Exception {
        return create(ctx, "com.pushwoosh.notification_service_extension", NotificationServiceExtension.class);
    }

    private static <T> T create(Context ctx, String metaKey, Class<T> base) throws Exception {
        context = ctx.getApplicationContext();
        Bundle meta = ctx.getPackageManager()
                .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String name = meta == null ? null : meta.getString(metaKey);
        Class<?> cls = name == null ? base : Class.forName(name, true, ctx.getClassLoader());
        return base.cast(cls.getDeclaredConstructor().newInstance());
    }

    private static Object call(NotificationServiceExtension ext, String name, PushMessage message) throws Exception {
        Method m = NotificationServiceExtension.class.getDeclaredMethod(name, PushMessage.class);
        m.setAccessible(true);
        try {
            return m.invoke(ext, message);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
