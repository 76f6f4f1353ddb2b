// Stand-in for the HyprMX SDK (not served): initialisation always succeeds, reported on the main thread.
package com.hyprmx.android.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.placement.Placement;

public class HyprMX {
    private HyprMX() {
    }

    public static void initialize(Context context, String distributorId, String userId, ConsentStatus consent,
                                  HyprMXIf.HyprMXInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::initializationComplete);
    }

    public static Placement getPlacement(String name) {
        return new Placement();
    }
}
