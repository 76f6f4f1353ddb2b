// Stand-in for the Vungle SDK (not served): banner loading, reported like any other Vungle load.
package com.vungle.warren;

public class Banners {
    private Banners() {
    }

    public static void loadBanner(String placementId, AdConfig.AdSize size, LoadAdCallback callback) {
        Vungle.loadAd(placementId, callback);
    }

    /** Null before init, as in the SDK. */
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        return Vungle.context == null ? null : new VungleBanner(Vungle.context, placementId, callback);
    }
}
