// Stand-in for the AppLovin SDK (not served): a preload reports received (or failed with code 204, no fill,
// when the "applovin" network is set to no fill); a show starts no activity and reports displayed and
// hidden, in order; all on the main thread.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import standin.AdNetworks;

public class AppLovinIncentivizedInterstitial {
    private static long nextAdId = 1;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial() {
    }

    /**
     * The zone and SDK are ignored here; the SDK ties the ad to that zone.
     */
    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    /** The listener may be null: then the ad is only made ready. */
    public void preload(AppLovinAdLoadListener listener) {
        post(() -> {
            if (AdNetworks.fills("applovin")) {
                ad = new AppLovinAd(nextAdId++);
                if (listener != null) listener.adReceived(ad);
            } else if (listener != null) {
                listener.failedToReceiveAd(204);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /** The code passes null for the placement, reward and video-playback arguments; their types are not needed. */
    public void show(Context context, String placement, Object rewardListener, Object videoPlaybackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        ad = null;
        post(() -> {
            displayListener.adDisplayed(shown);
            displayListener.adHidden(shown);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
