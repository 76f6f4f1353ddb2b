// Stand-in for the Fyber FairBid SDK (not served): the error a banner reports.
package com.fyber.fairbid.ads.banner;

public class BannerError {
    private final String message;

    public BannerError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
