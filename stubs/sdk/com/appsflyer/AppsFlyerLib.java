// Stand-in for the AppsFlyer SDK (not served): sends nothing; each tracked event is acknowledged as sent and its
// name kept in tracked.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /** Names of the events tracked so far, oldest first. */
    public final List<String> tracked = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * Key and listener are ignored here; the SDK keeps both.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void startTracking(Application application) {
    }

    public void setDebugLog(boolean debug) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues,
                           AppsFlyerTrackingRequestListener listener) {
        tracked.add(eventName);
        if (listener != null) listener.onTrackingRequestSuccess();
    }
}
