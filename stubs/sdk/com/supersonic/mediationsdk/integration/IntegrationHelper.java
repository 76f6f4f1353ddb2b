// Stand-in for the Supersonic (old IronSource) SDK (not served): integration check; there is nothing to check.
package com.supersonic.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {
    private IntegrationHelper() {
    }

    /**
     * Empty here, unlike the SDK, which checks the integration and logs the result.
     */
    public static void validateIntegration(Activity activity) {
    }
}
