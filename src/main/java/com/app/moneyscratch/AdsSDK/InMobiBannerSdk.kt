/*
 * Creates a 320x50 InMobi banner for one placement, places it in the Activity's `viewGroup`
 * container and loads it, reporting results as `BannerEvents`. The constructor copies its
 * arguments into nullable fields, converts `time` from seconds to milliseconds and calls `init`. A
 * successful load posts success and schedules the banner's destruction after `time`. A failed load
 * posts failure. No method here reads the `type` field.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.R
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.sdk.InMobiSdk

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * `activity` is used only to find the container; `context` is used for the SDK and the banner
 * view.
 */
class InMobiBannerSdk(context: Context, placement: Long, activity: Activity,type : String,time: Int) {

    private var context: Context? = null
    private var placementId: Long? = 0
    private var type : String? = null
    var inMobiBanner: InMobiBanner? = null
    var bannerContainer: ConstraintLayout? = null
    var time: Int?=0;

    init {
        this.context = context
        this.placementId = placement
        this.type = type
        this.bannerContainer = activity.findViewById(R.id.viewGroup)
        // For example, a time of 15 becomes 15000 milliseconds, the delay used for the destroy
        // timer.
        this.time=time*1000;
        init()
    }

    fun init() {
        val consent = JSONObject()
        // A failure while building consent is only printed, and initialization goes on with
        // whatever keys were added.
        try {
            consent.put("gdpr_consent_available", true)
            consent.put("gdpr", "0")
        } catch (e: JSONException) {
            e.printStackTrace();
        }
        // The SDK is initialized before the banner is created, so creation follows initialization.
        InMobiSdk.init(this.context!!, "YOUR_INMOBI_ACCOUNT_ID", consent);
        inMobiBanner = InMobiBanner(context!!, placementId!!)
        val width=320
        val height=50
        inMobiBanner!!.setBannerSize(width, height)
        // The listener is set before the banner is added or loaded, so load callbacks reach it.
        inMobiBanner!!.setListener(object : BannerAdEventListener() {
            override fun onAdLoadFailed(
                inMobiBanner: InMobiBanner?,
                inMobiAdRequestStatus: InMobiAdRequestStatus?
            ) {
                super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus)
                Log.e("INMOB ----onAdLoadFailed  ", inMobiAdRequestStatus!!.message);
                EventBus.getDefault().post(BannerEvents(false,"Banner Ad Banner in Inmob "))

            }

            override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner?) {
                super.onAdLoadSucceeded(inMobiBanner)

                Log.e("INMOB ----onAdLoadSucceeded  ", inMobiBanner!!.creativeId);
                EventBus.getDefault().post(BannerEvents(true,"null"))
                // `Handler()` with no argument uses the looper of the thread running this
                // callback.
                val handler = Handler()
                // Remove the banner once the configured display time has passed
                handler.postDelayed({
                    inMobiBanner.destroy()
                    // After destruction, a failed `BannerEvents` is posted with the same shape as
                    // a load failure.
                    EventBus.getDefault().post(BannerEvents(false,"load error Inmob"))
                }, time!!.toLong())
            }
        })
        // The banner joins the container before loading, so it sits in the layout even before any
        // fill.
        bannerContainer!!.addView(inMobiBanner!!);
        // Sets a 30-second refresh interval before the first `load`.
        inMobiBanner!!.setRefreshInterval(30);
        inMobiBanner!!.load();
    }
}
