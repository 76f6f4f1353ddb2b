// Stand-in for the Fyber FairBid SDK (not served): a request reports available (or unavailable when the
// "fyber" network is set to no fill); a show reports shown, completed (not rewarded when the user closes it
// early) and hidden, on the main thread.
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashSet;
import java.util.Set;

import standin.AdNetworks;

public class Rewarded {
    private static final Set<String> available = new HashSet<>();
    private static RewardedListener listener;

    private Rewarded() {
    }

    public static void setRewardedListener(RewardedListener l) {
        listener = l;
    }

    public static void request(String placement) {
        post(AdNetworks.loadMillis(), () -> {
            if (listener != null) listener.onRequestStart(placement);
            if (AdNetworks.fills("fyber")) {
                available.add(placement);
                if (listener != null) listener.onAvailable(placement);
            } else if (listener != null) {
                listener.onUnavailable(placement);
            }
        });
    }

    public static boolean isAvailable(String placement) {
        return available.contains(placement);
    }

    /**
     * Opens no ad screen; the SDK plays the ad over the activity.
     */
    public static void show(String placement, Activity activity) {
        boolean had = available.remove(placement);
        post(() -> {
            if (listener == null) return;
            if (!had) {
                listener.onShowFailure(placement, new ImpressionData());
                return;
            }
            listener.onShow(placement, new ImpressionData());
            listener.onCompletion(placement, !AdNetworks.closesEarly("fyber"));
            listener.onHide(placement);
        });
    }

    /** No auto-requesting happens in the stand-in, so there is nothing to stop. */
    public static void stopRequesting(String placement) {
    }

    private static void post(Runnable r) {
        post(0, r);
    }

    private static void post(long delay, Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }
}
