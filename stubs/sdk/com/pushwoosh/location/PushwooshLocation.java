// Stand-in for the Pushwoosh SDK (not served): location tracking does nothing.
package com.pushwoosh.location;

public class PushwooshLocation {
    public static void startLocationTracking() {
    }
}
