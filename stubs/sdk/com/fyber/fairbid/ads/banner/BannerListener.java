// Stand-in for the Fyber FairBid SDK (not served): banner callbacks the app implements.
package com.fyber.fairbid.ads.banner;

import com.fyber.fairbid.ads.ImpressionData;

public interface BannerListener {
    void onLoad(String placement);

    void onShow(String placement, ImpressionData impressionData);

    void onRequestStart(String placement);

    void onClick(String placement);

    void onError(String placement, BannerError error);
}
