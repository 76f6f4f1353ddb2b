// Stand-in for the Vungle SDK (not served): a native (MREC) ad whose view draws nothing; rendering reports
// start and a completed end, in order, on the main thread.
package com.vungle.warren;

import android.content.Context;
import android.view.View;

public class VungleNativeAd {
    private final Context context;
    private final String placementId;
    private final PlayAdCallback callback;

    VungleNativeAd(Context context, String placementId, PlayAdCallback callback) {
        this.context = context;
        this.placementId = placementId;
        this.callback = callback;
    }

    public void setAdVisibility(boolean visible) {
    }

    public View renderNativeView() {
        Vungle.post(() -> {
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, true, false);
        });
        return new View(context);
    }

    public void finishDisplayingAd() {
    }
}
