package com.app.moneyscratch.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context

/**
 * Blocking progress dialog shown for the lifetime of one request. dismiss() may be called more than
 * once, or after the screen has gone.
 */
class Loader {
    private var dialog: ProgressDialog? = null

    fun show(context: Context) {
        // An activity that is finishing or destroyed can't host a dialog, so show does nothing
        // then.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        dialog = ProgressDialog(context).apply {
            setMessage("Please wait...")
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        val d = dialog ?: return
        // Cleared first, so a second dismiss returns at once.
        dialog = null
        // The dialog is closed only while it shows and its window is still attached.
        if (d.isShowing && d.window?.decorView?.isAttachedToWindow == true) d.dismiss()
    }
}
