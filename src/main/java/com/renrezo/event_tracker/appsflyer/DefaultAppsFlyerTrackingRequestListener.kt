package com.renrezo.event_tracker.appsflyer

import android.util.Log
import com.appsflyer.AppsFlyerTrackingRequestListener

/**
 * A default [AppsFlyerTrackingRequestListener] implementation, which simply informs about the current
 * sending status.
 */
internal class DefaultAppsFlyerTrackingRequestListener : AppsFlyerTrackingRequestListener {
    /**
     * This listener only logs at debug level. A failed request is neither retried nor rethrown.
     */
    override fun onTrackingRequestSuccess() {
        Log.d(TAG, "onTrackingRequestSuccess()")
    }

    /**
     * The error text from the library is logged as is.
     */
    override fun onTrackingRequestFailure(error: String) {
        Log.d(TAG, "onTrackingRequestFailure(): $error")
    }

    companion object {
        /**
         * The TAG, which would be used to log particular messages of the current implementation.
         */
        private const val TAG = "AppsFlyer_5.0.0"
    }
}
