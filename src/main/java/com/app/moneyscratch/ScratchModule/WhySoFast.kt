/*
 * Runs action once, after milliSeconds, through a Handler bound to the calling thread's Looper.
 */
package com.app.moneyscratch.ScratchModule

import android.os.Handler

object WhySoFast {

    fun wait(milliSeconds: Long, action: () -> Unit) {
        Handler().postDelayed(action, milliSeconds)
    }
}
