/*
 * Immutable event pairing a watched flag with a type string.
 */
package com.app.moneyscratch.EventBus

class WatchEarnEvent(isWatched: Boolean, type: String) {

    val isWatched: Boolean
    val type: String

    init {
        this.isWatched = isWatched
        this.type = type
    }
}
