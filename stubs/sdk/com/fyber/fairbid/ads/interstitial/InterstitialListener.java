// Stand-in for the Fyber FairBid SDK (not served): interstitial callbacks the app implements.
package com.fyber.fairbid.ads.interstitial;

import com.fyber.fairbid.ads.ImpressionData;

public interface InterstitialListener {
    void onClick(String placement);

    void onRequestStart(String placement);

    void onShowFailure(String placement, ImpressionData impressionData);

    void onUnavailable(String placement);

    void onAvailable(String placement);

    void onShow(String placement, ImpressionData impressionData);

    void onHide(String placement);
}
