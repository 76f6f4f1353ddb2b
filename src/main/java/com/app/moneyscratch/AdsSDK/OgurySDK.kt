package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.app.moneyscratch.EventBus.Events

import org.greenrobot.eventbus.EventBus

/**
 * Ogury slot of the ad waterfall. The Ogury SDK is not part of this build, so every request reports
 * no fill and the waterfall moves on to the next network.
 */
class OgurySDK(var activity: Activity, var placement: String, var type: String) {
    /**
     * The failure event is posted later on the main thread, not from inside the constructor.
     */
    init {
        Log.e("OGURY ", "$placement $type not available")
        Handler(Looper.getMainLooper()).post {
            EventBus.getDefault().post(Events(false, "Ad error Ogury $placement"))
        }
    }
}
