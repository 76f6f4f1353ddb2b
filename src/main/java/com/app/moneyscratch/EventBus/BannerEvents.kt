package com.app.moneyscratch.EventBus

/**
 * Immutable payload posted on the event bus; both fields are fixed at construction.
 */
class BannerEvents(message: Boolean, errorMessage: String) {

    val message: Boolean
    val errorMessage : String
    init {
        this.message=message
        this.errorMessage=errorMessage
    }
}
