// Stand-in for the Tappx SDK (not served): a banner that is a plain empty view; loadAd reports loaded (or
// failed when the "tappx" network is set to no fill) on the main thread. It does not refresh.
package com.tappx.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import standin.AdNetworks;

public class TappxBanner extends FrameLayout {
    public enum AdSize { BANNER_320x50 }

    private AdSize adSize;
    private int refreshTimeSeconds;
    private TappxBannerListener listener;

    public TappxBanner(Context context, String appKey) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public int getRefreshTimeSeconds() {
        return refreshTimeSeconds;
    }

    public void setRefreshTimeSeconds(int seconds) {
        refreshTimeSeconds = seconds;
    }

    public TappxBannerListener getListener() {
        return listener;
    }

    public void setListener(TappxBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener == null) return;
            if (AdNetworks.fills("tappx")) listener.onBannerLoaded(this);
            else listener.onBannerLoadFailed(this, TappxAdError.NO_FILL);
        }, AdNetworks.loadMillis());
    }

    /**
     * Empty here; the SDK releases the banner's resources on destroy.
     */
    public void destroy() {
    }
}
