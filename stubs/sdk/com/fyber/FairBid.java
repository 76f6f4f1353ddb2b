// Stand-in for the Fyber FairBid SDK (not served): start always succeeds.
package com.fyber;

import android.app.Activity;

public class FairBid {
    private static boolean started;

    private FairBid() {
    }

    /**
     * Ignores the app ID, which the SDK uses.
     */
    public static FairBid configureForAppId(String appId) {
        return new FairBid();
    }

    public FairBid disableAutoRequesting() {
        return this;
    }

    public FairBid enableLogs() {
        return this;
    }

    public void start(Activity activity) {
        started = true;
    }

    public static boolean hasStarted() {
        return started;
    }
}
