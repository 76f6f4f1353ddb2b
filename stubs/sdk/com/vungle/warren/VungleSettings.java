// Stand-in for the Vungle SDK (not served): init settings; the stand-in needs no storage, so none applies.
package com.vungle.warren;

public class VungleSettings {
    private VungleSettings() {
    }

    public static class Builder {
        public Builder setMinimumSpaceForAd(long bytes) {
            return this;
        }

        public Builder setMinimumSpaceForInit(long bytes) {
            return this;
        }

        public VungleSettings build() {
            return new VungleSettings();
        }
    }
}
