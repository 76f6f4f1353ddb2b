// Stand-in for the Vungle SDK (not served): load callback (Java, so callers may override with or without `?`).
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
