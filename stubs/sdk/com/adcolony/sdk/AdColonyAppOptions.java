// Stand-in for the AdColony SDK (not served): app options; nothing in the stand-in reads them.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    /**
     * Ignores the ID, unlike the SDK.
     */
    public AdColonyAppOptions setUserID(String userId) {
        return this;
    }
}
