// Stand-in for the Play services advertising-id client (not served): always answers the all-zero id that a
// device with ad personalisation turned off reports.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /**
     * This stub answers at once on any thread, unlike Play services, which throws when called on
     * the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static final class Info {
        private Info() {
        }

        public String getId() {
            return "00000000-0000-0000-0000-000000000000";
        }
    }
}
