/*
 * Receives the AppsFlyer SDK's attribution callbacks and writes each payload or error to the debug
 * log under one tag. It keeps no state and hands nothing back to the SDK.
 */
package com.renrezo.event_tracker.appsflyer

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/**
 * A default [AppsFlyerConversionListener] implementation, which simply logs the attribution data it receives.
 */
internal class DefaultAppsFlyerConversionListener : AppsFlyerConversionListener {
    /**
     * String templates print a null map or error as "null", so a callback with missing data still
     * logs a line.
     */
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        Log.d(TAG, "onConversionDataSuccess(): $conversionData")
    }

    override fun onConversionDataFail(error: String?) {
        Log.d(TAG, "onConversionDataFail(): $error")
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        Log.d(TAG, "onAppOpenAttribution(): $attributionData")
    }

    override fun onAttributionFailure(error: String?) {
        Log.d(TAG, "onAttributionFailure(): $error")
    }

    companion object {
        private const val TAG = "AppsFlyer_5.0.0"
    }
}
