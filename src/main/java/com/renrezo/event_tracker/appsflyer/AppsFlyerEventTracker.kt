package com.renrezo.event_tracker.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerTrackingRequestListener
import com.renrezo.event_tracker.EventTracker
import com.renrezo.event_tracker.events.TrackableEvent

/**
 * Sample implementation of [EventTracker] for Apsflyer
 */
class AppsFlyerEventTracker private constructor(private val application: Application) : EventTracker {
    private var trackingRequestListener: AppsFlyerTrackingRequestListener? = null
    private var conversionListener: AppsFlyerConversionListener? = null

    init {
        // This check is always true here, because the property initializers run just before this
        // block. The default listener is therefore always used.
        if (conversionListener == null) {
            conversionListener = DefaultAppsFlyerConversionListener()
        }

        // The key and the conversion listener are registered with AppsFlyerLib before tracking is
        // started on the next line.
        AppsFlyerLib.getInstance().init(ACCESS_KEY, conversionListener!!, application)
        AppsFlyerLib.getInstance().startTracking(application)
        AppsFlyerLib.getInstance().setDebugLog(false)
    }

    /**
     * Send an [event] to the Apsflyer service, which can be later used for the application
     * funnel analytics.
     *
     * @param event The actual event, which should be sent to an analytics service.
     */
    override fun send(event: TrackableEvent) {
        // The request listener is created on the first send and then reused for every later event.
        if (trackingRequestListener == null) {
            trackingRequestListener = DefaultAppsFlyerTrackingRequestListener()
        }

        // The event's eventId is sent as the event name, and toMap() supplies its values.
        AppsFlyerLib.getInstance().trackEvent(application, event.eventId, event.toMap(), trackingRequestListener!!)
    }

    companion object {
        /**
         * Access key for the Apsflyer application
         */
        private const val ACCESS_KEY = "YOUR_APPSFLYER_DEV_KEY"

        /**
         * Return an instance of [EventTracker] implementation for Apsflyer service.
         *
         * @param application The current application's context.
         */
        fun getInstance(application: Application): EventTracker = AppsFlyerEventTracker(application)
    }
}
