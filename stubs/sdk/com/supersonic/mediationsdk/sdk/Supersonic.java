// Stand-in for the Supersonic (old IronSource) SDK (not served): the mediation agent. Init succeeds; after init a
// rewarded video is always available unless the "supersonic" network is set to no fill; a show reports opened,
// started, ended, rewarded and closed (only opened, started and closed when the user closes it early). No activity is started. Callbacks come on the main thread.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

import standin.AdNetworks;

public class Supersonic {
    private RewardedVideoListener rewardedListener;
    private OfferwallListener offerwallListener;
    private boolean rewardedInitialized;

    Supersonic() {
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    /**
     * The app key and user id are ignored here; the SDK needs the app key to serve ads.
     */
    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        post(() -> {
            rewardedInitialized = true;
            if (rewardedListener == null) return;
            rewardedListener.onRewardedVideoInitSuccess();
            rewardedListener.onVideoAvailabilityChanged(isRewardedVideoAvailable());
        });
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
        post(() -> {
            if (offerwallListener != null) offerwallListener.onOfferwallInitSuccess();
        });
    }

    public boolean isRewardedVideoAvailable() {
        return rewardedInitialized && AdNetworks.fills("supersonic");
    }

    public void showRewardedVideo() {
        boolean had = isRewardedVideoAvailable();
        post(() -> {
            if (rewardedListener == null) return;
            if (!had) {
                rewardedListener.onRewardedVideoShowFail(new SupersonicError(509) /* no ads to show */);
                return;
            }
            rewardedListener.onRewardedVideoAdOpened();
            rewardedListener.onVideoStart();
            if (!AdNetworks.closesEarly("supersonic")) {
                rewardedListener.onVideoEnd();
                rewardedListener.onRewardedVideoAdRewarded(new Placement());
            }
            rewardedListener.onRewardedVideoAdClosed();
        });
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
