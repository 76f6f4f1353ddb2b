/*
 * Singleton that keeps the latest coin amount set from each of three sources and sends a cash
 * balance increment tracking event after every update. Each setter overwrites its own counter
 * rather than adding to it.
 */
package com.app.moneyscratch

import android.content.Context
import com.app.moneyscratch.SharedPrefs.Session
import com.renrezo.event_tracker.events.TrackableEvent

object Totalcoins {


    private var doubleCoins = 0
    private var watchEarnCoins = 0
    private var offerWallCoins = 0
    /**
     * A caller must assign this before any setter runs, because trackEvent reads session.userId.
     */
    lateinit var session: Session

    fun setDoubleCoine(coins: Int, context: Context) {

        doubleCoins = coins

        trackEvent()

    }

    fun setWatchEarnCoins(coins: Int, context: Context) {
        watchEarnCoins = coins
        trackEvent()


    }

    fun setOfferWallCoins(coins: Int, context: Context) {
        offerWallCoins = coins
        trackEvent()


    }

    private fun trackEvent() {
        val totalCoins = doubleCoins + watchEarnCoins + offerWallCoins

        App.tracker().send(TrackableEvent.CashBalanceIncrement(fromUserId = session.userId.toString(), eventId = "Cash balance Increase"))


    }
}
