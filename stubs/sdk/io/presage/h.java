// Stand-in for a class of the Ogury (Presage) SDK (not served) that io/presage/TrouduCru.kt calls: dp to px.
package io.presage;

import android.content.res.Resources;

public class h {
    public static int b(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
