// Stand-in for Fabric (not served): takes the kits and does nothing else.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Returns a new object on every call, unlike Fabric, whose with returns one shared instance.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
