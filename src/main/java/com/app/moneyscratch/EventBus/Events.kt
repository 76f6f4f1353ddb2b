package com.app.moneyscratch.EventBus

/**
 * Immutable event payload; message and errorMessage cannot change after construction.
 */
class Events(message: Boolean, errorMessage: String) {

    val message: Boolean
    val errorMessage : String
    init {
        this.message=message
        this.errorMessage=errorMessage
    }
}
