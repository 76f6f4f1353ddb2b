// Stand-in for the InMobi SDK (not served): a banner view of the size set that draws nothing; a load reports succeeded
// (or failed when the "inmobi" network is set to no fill) on the main thread. It does not refresh.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.BannerAdEventListener;

import standin.AdNetworks;

public class InMobiBanner extends View {
    private BannerAdEventListener listener;
    private int widthDp, heightDp;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setBannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(widthDp * d), Math.round(heightDp * d));
    }

    public void setRefreshInterval(int seconds) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (AdNetworks.fills("inmobi")) listener.onAdLoadSucceeded(this);
            else listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
        }, AdNetworks.loadMillis());
    }

    /**
     * This stub gives a fixed value, unlike InMobi, which gives the loaded ad's creative id.
     */
    public String getCreativeId() {
        return "stand-in";
    }

    public void destroy() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }
}
