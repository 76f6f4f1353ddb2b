package com.renrezo.event_tracker.blank

import android.util.Log
import com.renrezo.event_tracker.EventTracker
import com.renrezo.event_tracker.events.TrackableEvent

/**
 * <p>
 *     A blank implementation, which only logs the received events. This is used by default.
 * </p>
 */
class BlankEventTracker : EventTracker {
    override fun send(event: TrackableEvent) {
        // The event is only logged here and is not sent anywhere else.
        Log.d(
            TAG,
            "Received an event: id=${event.eventId} with values=${event.toMap()}"
        )
    }

    companion object {
        /**
         * The TAG, which should be used to log messages.
         */
        private const val TAG = "BlankEventTracker"
    }
}
