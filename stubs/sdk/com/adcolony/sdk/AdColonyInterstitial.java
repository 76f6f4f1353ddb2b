// Stand-in for the AdColony SDK (not served): a filled interstitial; show starts no activity and reports
// opened and closed, in order, on the main thread.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        AdColony.post(() -> {
            listener.onOpened(this);
            listener.onClosed(this);
        });
    }
}
