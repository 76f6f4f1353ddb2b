// Stand-in for the Tappx SDK (not served): loadAd reports loaded (or failed when the "tappx" network is set
// to no fill), showing it at once if auto-show is on; show reports shown and dismissed. No activity is
// started. Callbacks come on the main thread.
package com.tappx.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.AdNetworks;

public class TappxInterstitial {
    private TappxInterstitialListener listener;
    private boolean autoShow;
    private boolean ready;

    public TappxInterstitial(Context context, String appKey) {
    }

    public void setListener(TappxInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAutoShowWhenReady(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        post(() -> {
            if (!AdNetworks.fills("tappx")) {
                if (listener != null) listener.onInterstitialLoadFailed(this, TappxAdError.NO_FILL);
                return;
            }
            ready = true;
            if (listener != null) listener.onInterstitialLoaded(this);
            if (autoShow) show();
        });
    }

    public void show() {
        if (!ready) return;
        ready = false;
        post(() -> {
            if (listener == null) return;
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
