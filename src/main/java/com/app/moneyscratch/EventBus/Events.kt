package com.app.moneyscratch.EventBus

/**
 * Immutable event payload; success and errorMessage cannot change after construction.
 */
class Events(success: Boolean, errorMessage: String) {

    val success: Boolean
    val errorMessage : String
    init {
        this.success=success
        this.errorMessage=errorMessage
    }
}
