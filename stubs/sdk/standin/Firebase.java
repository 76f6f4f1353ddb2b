// Stand-in control for the Firebase stand-ins in stubs/sdk (not part of any SDK).
// Holds the values the remote-config "server" serves; with none set, only the app's defaults apply.
package standin;

import java.util.HashMap;
import java.util.Map;

public final class Firebase {
    private static final Map<String, Object> remote = new HashMap<>();

    private Firebase() {
    }

    /** Sets a value that the next FirebaseRemoteConfig.fetch() sees. */
    public static synchronized void setRemoteValue(String key, Object value) {
        remote.put(key, value);
    }

    /** Forgets the remote values and the fetched/activated config. */
    public static synchronized void reset() {
        remote.clear();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().resetForStandIn();
    }

    public static synchronized Map<String, Object> remoteValues() {
        return new HashMap<>(remote);
    }
}
