// Stand-in for the AdColony SDK (not served): configure succeeds; a request reports filled (or not filled
// when the "adcolony" network is set to no fill) on the main thread.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import standin.AdNetworks;

public class AdColony {
    private AdColony() {
    }

    /**
     * Sets nothing up here, unlike the SDK.
     */
    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        post(() -> {
            if (AdNetworks.fills("adcolony")) listener.onRequestFilled(new AdColonyInterstitial(listener));
            else listener.onRequestNotFilled(new AdColonyZone());
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
