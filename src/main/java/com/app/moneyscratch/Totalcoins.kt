package com.app.moneyscratch

import com.app.moneyscratch.SharedPrefs.Session
import com.renrezo.event_tracker.events.TrackableEvent
import com.supersonic.environment.ApplicationContext

object Totalcoins {


    private var doubleCoins = 0
    private var watchEarnCoins = 0
    private var offerWallCoins = 0
    lateinit var session: Session

    fun setDoubleCoine(coins: Int, context: ApplicationContext) {

        doubleCoins = coins

        trackEvent()

    }

    fun setWatchEarnCoins(coins: Int, context: ApplicationContext) {
        watchEarnCoins = coins
        trackEvent()


    }

    fun setOfferWallCoins(coins: Int, context: ApplicationContext) {
        offerWallCoins = coins
        trackEvent()


    }

    private fun trackEvent() {
        val totalCoins = doubleCoins + watchEarnCoins + offerWallCoins

        App.tracker().send(TrackableEvent.CashBalanceIncrement(fromUserId = session.userId.toString(), eventId = "Cash balance Increase"))


    }
}
