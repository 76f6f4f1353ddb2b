// Stand-in for Google Mobile Ads (pre-v19 API; not served): an ad request; carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The no-fill error code passed to the load-failure callbacks. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
