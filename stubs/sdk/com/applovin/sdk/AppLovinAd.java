// Stand-in for the AppLovin SDK (not served): a loaded ad.
package com.applovin.sdk;

public class AppLovinAd {
    private final long adIdNumber;

    public AppLovinAd(long adIdNumber) {
        this.adIdNumber = adIdNumber;
    }

    public long getAdIdNumber() {
        return adIdNumber;
    }
}
