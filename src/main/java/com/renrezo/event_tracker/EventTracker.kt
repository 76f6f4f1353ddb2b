package com.renrezo.event_tracker

import com.renrezo.event_tracker.events.TrackableEvent

/**
 * <p>
 *     The main interface, which defines an engine of Event Analytics.
 * </p>
 */
interface EventTracker {
    /**
     * Integrate an instance of this method into your code to track particular events via
     * Event Analytics services.
     *
     * @param event The actual event, which should be sent to an analytics service.
     */
    fun send(event: TrackableEvent)
}
