// Stand-in for Firebase Remote Config (not served): defaults, fetch of the values set through
// standin.Firebase.setRemoteValue, and activation of the fetched values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private Map<String, Object> active = new HashMap<>();
    private Map<String, Object> fetched;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    /**
     * The cacheExpirationSeconds argument is ignored: each call takes the values from
     * standin.Firebase at once, whereas Firebase keeps serving cached values until they expire.
     */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = standin.Firebase.remoteValues();
        return Tasks.forResult(null);
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized boolean getBoolean(String key) {
        Object v = value(key);
        if (v instanceof Boolean) return (Boolean) v;
        return v != null && v.toString().trim().matches("(?i)true|1|yes|y|on");
    }

    public synchronized String getString(String key) {
        Object v = value(key);
        return v == null ? "" : v.toString();
    }

    private Object value(String key) {
        return active.containsKey(key) ? active.get(key) : defaults.get(key);
    }

    public synchronized void resetForStandIn() {
        active = new HashMap<>();
        fetched = null;
    }
}
