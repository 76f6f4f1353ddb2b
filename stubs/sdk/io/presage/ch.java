// Stand-in for a class of the Ogury (Presage) SDK (not served) that io/presage/TrouduCru.kt calls: a quiet close.
package io.presage;

import java.io.Closeable;

public class ch {
    public static void a(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
