// Stand-in for the InMobi SDK (not served): a load reports succeeded (or failed when the "inmobi" network
// is set to no fill); a show starts no activity and reports displayed, rewards unlocked and dismissed, in
// order; all on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

import standin.AdNetworks;

public class InMobiInterstitial {
    private InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            ready = AdNetworks.fills("inmobi");
            if (ready) listener.onAdLoadSucceeded(this);
            else listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        post(() -> {
            // This stub sends no onAdWillDisplay first, unlike InMobi, which calls it just before
            // onAdDisplayed.
            listener.onAdDisplayed(this);
            listener.onRewardsUnlocked(this, new HashMap<>());
            listener.onAdDismissed(this);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
