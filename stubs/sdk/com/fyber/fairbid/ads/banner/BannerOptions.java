// Stand-in for the Fyber FairBid SDK (not served): where a banner goes.
package com.fyber.fairbid.ads.banner;

import android.view.ViewGroup;

public class BannerOptions {
    private ViewGroup container;

    public BannerOptions placeInContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    /**
     * Only clears the container; no bottom docking here.
     */
    public BannerOptions placeAtTheBottom() {
        container = null;
        return this;
    }

    /** The container given to placeInContainer, or null (read by the stand-in Banner). */
    public ViewGroup getContainer() {
        return container;
    }
}
