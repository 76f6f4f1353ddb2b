/*
 * Immutable event carrying an offerwall name and a coin count.
 */
package com.app.moneyscratch.EventBus

class OfferWallDismiss(offerwall: String, coins: Long) {

    val offerwall: String
    val coins : Long
    init {
        this.offerwall=offerwall
        this.coins=coins
    }
}
