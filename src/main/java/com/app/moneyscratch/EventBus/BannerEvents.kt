/*
 * Immutable event payload pairing a success flag with an error message.
 */
package com.app.moneyscratch.EventBus

class BannerEvents(success: Boolean, errorMessage: String) {

    val success: Boolean
    val errorMessage : String
    init {
        this.success=success
        this.errorMessage=errorMessage
    }
}
