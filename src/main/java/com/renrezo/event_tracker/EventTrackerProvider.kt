package com.renrezo.event_tracker

import android.app.Application
import com.renrezo.event_tracker.appsflyer.AppsFlyerEventTracker
import com.renrezo.event_tracker.blank.BlankEventTracker

/**
 * <p>
 *     This object should be used to init particular [EventTracker] implementation to make it available in other parts
 *     of the app. By default all analytics events are ignored by using [BlankEventTracker].
 * </p>
 */
object EventTrackerProvider {
    /**
     * The current [EventTracker] object.
     */
    private var eventTracker: EventTracker? = null

    /**
     * Run this method to initialize [AppsFlyerEventTracker] engine in the code.
     *
     * @param application The current application's context.
     */
    fun initAppsFlyerTracker(application: Application) {
        // Each call builds a new AppsFlyerEventTracker and replaces any tracker set earlier,
        // including a BlankEventTracker already handed out. Callers that kept the old instance
        // keep using it.
        eventTracker = AppsFlyerEventTracker.getInstance(application)
    }

    /**
     * Return an instance of tracker, which should be used to log particular events to Analytics services. <br>
     * <p>
     *     In order to send events please use particular [EventTracker] implementation.
     *     If not, it will be ignored. [BlankEventTracker] is used by default.
     * </p>
     *
     * @return instance of a [EventTracker] implementation.
     */
    fun tracker(): EventTracker {
        // Falls back lazily to BlankEventTracker, so tracker() never returns null even when no
        // init method was called.
        if (eventTracker == null) {
            eventTracker = BlankEventTracker()
        }

        return eventTracker!!
    }
}
