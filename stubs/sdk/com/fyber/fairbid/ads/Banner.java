// Stand-in for the Fyber FairBid SDK (not served): showing a placement adds a plain View to the options'
// container (or the activity's content) and reports loaded and shown, or an error when the "fyber" network is
// set to no fill, on the main thread. A placement already shown in that activity is not shown again.
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;

import java.util.HashMap;
import java.util.Map;

import standin.AdNetworks;

public class Banner {
    private static final Map<String, View> shown = new HashMap<>();
    private static BannerListener listener;

    private Banner() {
    }

    public static void setBannerListener(BannerListener l) {
        listener = l;
    }

    public static void show(String placement, Activity activity) {
        show(placement, new BannerOptions(), activity);
    }

    public static void show(String placement, BannerOptions options, Activity activity) {
        View old = shown.get(placement);
        if (old != null && old.getContext() == activity) return;
        View banner = new View(activity);
        shown.put(placement, banner);
        ViewGroup container = options.getContainer();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdNetworks.fills("fyber")) {
                shown.remove(placement, banner);
                if (listener != null) listener.onError(placement, new BannerError("No fill"));
                return;
            }
            ViewGroup parent = container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
            if (parent != null) parent.addView(banner);
            if (listener != null) {
                listener.onLoad(placement);
                listener.onShow(placement, new ImpressionData());
            }
        });
    }
}
