// Stand-in for the Vungle SDK (not served): init callback (Java, so callers may override with or without `?`).
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
