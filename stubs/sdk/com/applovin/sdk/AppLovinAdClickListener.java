// Stand-in for the AppLovin SDK (not served): click listener (the stand-in never reports a click).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
