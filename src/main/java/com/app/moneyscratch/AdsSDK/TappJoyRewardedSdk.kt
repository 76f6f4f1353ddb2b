/*
 * Each instance connects in its constructor, and every later step runs in Tapjoy callbacks on this
 * object. onConnectSuccess requests the placement, onContentReady shows it, onVideoComplete sets
 * completed, and onContentDismiss reads that flag to choose the result. Connect and request
 * failures post Events(false, "Ad error Tapjoy <placement>").
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.util.Log

import com.app.moneyscratch.EventBus.Events
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy

import java.util.Hashtable

import org.greenrobot.eventbus.EventBus

/**
 * Plays one rewarded Tapjoy placement for the ad waterfall: connect, request the placement, show it
 * when ready, then report on EventBus whether the video was watched to the end.
 */
class TappJoyRewardedSdk(var activity: Activity, var placement: String) : TJConnectListener,
    TJPlacementListener, TJPlacementVideoListener {
    /**
     * Set only in onConnectSuccess. The request and content callbacks read it, so they depend on
     * the connect having succeeded first.
     */
    lateinit var tjPlacement: TJPlacement
    /**
     * Set to true by onVideoComplete and never reset, so an instance is good for one show only.
     */
    var completed = false

    init {
        Tapjoy.connect(activity.applicationContext, "YOUR_TAPJOY_SDK_KEY", Hashtable<String, String>(), this)
    }

    override fun onConnectSuccess() {
        Tapjoy.setActivity(activity)
        // Passing this as the listener sends this placement's request and content callbacks back
        // to this object.
        tjPlacement = Tapjoy.getPlacement(placement, this)
        tjPlacement.setVideoListener(this)
        tjPlacement.requestContent()
    }

    override fun onConnectFailure() {
        EventBus.getDefault().post(Events(false, "Ad error Tapjoy $placement"))
    }

    override fun onRequestSuccess(p0: TJPlacement?) {
        // A successful request can still carry no ad. That case is reported the same way as a
        // failed request.
        if (!tjPlacement.isContentAvailable) {
            EventBus.getDefault().post(Events(false, "Ad error Tapjoy $placement"))
        }
    }

    override fun onRequestFailure(p0: TJPlacement?, error: TJError?) {
        Log.e("TappJoyRewardedSdk", "onRequestFailure ${error?.message}")
        EventBus.getDefault().post(Events(false, "Ad error Tapjoy $placement"))
    }

    override fun onContentReady(p0: TJPlacement?) {
        tjPlacement.showContent()
    }

    override fun onContentShow(p0: TJPlacement?) {
    }

    override fun onContentDismiss(p0: TJPlacement?) {
        // Closing before the video ends is reported as a reward that was not earned.
        if (completed) {
            // On success the message is the literal text "null", not a null value.
            EventBus.getDefault().post(Events(true, "null"))
        } else {
            EventBus.getDefault().post(Events(false, "Ad not completed"))
        }
    }

    override fun onPurchaseRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?) {
    }

    override fun onRewardRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?, p3: Int) {
    }

    override fun onClick(p0: TJPlacement?) {
    }

    override fun onVideoStart(p0: TJPlacement?) {
    }

    override fun onVideoError(p0: TJPlacement?, message: String?) {
        // This is only logged and no event is posted here. completed stays false unless
        // onVideoComplete runs.
        Log.e("TappJoyRewardedSdk", "onVideoError $message")
    }

    override fun onVideoComplete(p0: TJPlacement?) {
        completed = true
    }
}
