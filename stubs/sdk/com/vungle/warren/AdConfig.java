// Stand-in for the Vungle SDK (not served): play settings; the stand-in shows nothing, so none takes effect.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { BANNER, VUNGLE_DEFAULT, VUNGLE_MREC }

    private AdSize adSize = AdSize.VUNGLE_DEFAULT;
    private boolean muted;
    private int ordinal;

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }
}
