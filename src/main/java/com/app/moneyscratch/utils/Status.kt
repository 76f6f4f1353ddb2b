package com.app.moneyscratch.utils

/**
 * Load state the response wrappers' factories are tagged with.
 */
enum class Status {
    /**
     * Renaming a constant changes the strings that name() and valueOf() use.
     */
    LOADING, SUCCESS, ERROR
}
