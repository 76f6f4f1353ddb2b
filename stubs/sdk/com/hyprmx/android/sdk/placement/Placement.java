// Stand-in for the HyprMX SDK (not served): a load reports available (or not available when the "hyprmx"
// network is set to no fill); a show starts no activity and reports started and a finished close, in
// order; all on the main thread.
package com.hyprmx.android.sdk.placement;

import android.os.Handler;
import android.os.Looper;

import standin.AdNetworks;

public class Placement {
    private PlacementListener listener;

    public Placement setPlacementListener(PlacementListener listener) {
        this.listener = listener;
        return this;
    }

    public void loadAd() {
        post(() -> {
            if (AdNetworks.fills("hyprmx")) listener.onAdAvailable(this);
            else listener.onAdNotAvailable(this);
        });
    }

    public void showAd() {
        post(() -> {
            listener.onAdStarted(this);
            listener.onAdClosed(this, true);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
