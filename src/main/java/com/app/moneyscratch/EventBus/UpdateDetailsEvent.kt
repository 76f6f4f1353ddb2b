/*
 * Immutable event holding a single update flag fixed at construction.
 */
package com.app.moneyscratch.EventBus

class UpdateDetailsEvent(update: Boolean) {

    val update: Boolean
    init {
        this.update = update
    }
}
