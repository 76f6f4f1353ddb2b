// Stand-in for the Fyber FairBid SDK (not served): rewarded callbacks the app implements.
package com.fyber.fairbid.ads.rewarded;

import com.fyber.fairbid.ads.ImpressionData;

public interface RewardedListener {
    void onClick(String placement);

    void onRequestStart(String placement);

    void onShowFailure(String placement, ImpressionData impressionData);

    void onUnavailable(String placement);

    void onCompletion(String placement, boolean userRewarded);

    void onAvailable(String placement);

    void onShow(String placement, ImpressionData impressionData);

    void onHide(String placement);
}
