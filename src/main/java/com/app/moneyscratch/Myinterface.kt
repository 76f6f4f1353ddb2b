/*
 * Declares one callback, shakeANimation, for implementers to run.
 */
package com.app.moneyscratch

interface Myinterface {
    fun shakeANimation();
}
