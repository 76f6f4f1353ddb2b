/*
 * Starts the InMobi SDK with a consent object when constructed, then, once initialization
 * succeeds, either loads a 320x50 banner into the activity's viewGroup layout or loads an
 * interstitial for the same placement. The class is its own interstitial and initialization
 * listener, so control moves from init() to onInitializationComplete and then to the ad callbacks
 * below. Interstitial outcomes are posted on EventBus as Events and banner outcomes as
 * BannerEvents, with true on success and false plus a message on failure. The interstitial is
 * shown from onAdLoadSucceeded.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.R
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * A type of "banner" selects the banner path and any other value selects the interstitial path;
 * placementId is used for whichever ad is built.
 */
class InMobiSDK(private var context: Context, private var placementId: Long, activity: Activity, private var type: String) :
    InterstitialAdEventListener(), SdkInitializationListener {

    /**
     * Created only on the interstitial path and reused if initialization completes again.
     */
    var interstitialAd: InMobiInterstitial? = null
    var inMobiBanner:InMobiBanner? = null
    var bannerContainer:ConstraintLayout? = null
    var inMobiSDK:InMobiSDK? = null

    init {
        // The container is looked up before init() is called, so the banner path needs the
        // activity to hold a ConstraintLayout with id viewGroup, or the addView call below throws.
        bannerContainer=activity.findViewById<ConstraintLayout>(R.id.viewGroup)
        init()

    }

    /**
     * If a put throws, the exception is printed and init continues with whatever keys were already
     * added.
     */
    fun init() {
        val consentObject = JSONObject()
        try {
            consentObject.put(
                    "gdpr_consent_available",
                    true
            )
            // Provide 0 if GDPR is not applicable and 1 if applicable
            consentObject.put("gdpr", "0")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
        Log.e("InMobiSDK", "initializing=====" + placementId)
        // Passing this as the listener sends the result to onInitializationComplete, where the ad
        // is built.
        InMobiSdk.init(
                context, "YOUR_INMOBI_ACCOUNT_ID", consentObject,
                this
        )
    }



    override fun onAdClicked(p0: InMobiInterstitial?, p1: MutableMap<Any, Any>?) {
        super.onAdClicked(p0, p1)
        Log.e("InMobiSDK ", "onAdClicked")
    }

    override fun onAdDismissed(p0: InMobiInterstitial?) {
        super.onAdDismissed(p0)
        Log.e("InMobiSDK ", "onAdDismissed")
    }

    /**
     * A display failure posts the same message as a load failure, so subscribers cannot tell the
     * two apart.
     */
    override fun onAdDisplayFailed(p0: InMobiInterstitial?) {
        super.onAdDisplayFailed(p0)
        Log.e("InMobiSDK ", "onAdDisplayFailed")
        EventBus.getDefault().post(Events(false, "Ad failed in InMob"))
    }

    override fun onAdDisplayed(p0: InMobiInterstitial?) {
        super.onAdDisplayed(p0)

        Log.e("InMobiSDK ", "onAdDisplayed")

        // Success carries the literal string "null" as its message.
        EventBus.getDefault().post(Events(true, "null"))
    }

    override fun onAdLoadFailed(ad: InMobiInterstitial?, status: InMobiAdRequestStatus?) {
        super.onAdLoadFailed(ad, status)
        Log.e("InMobiSDK ", "onAdLoadFailed======" + status?.message)
        EventBus.getDefault().post(Events(false, "Ad failed in InMob"))
    }

    override fun onAdLoadSucceeded(p0: InMobiInterstitial?) {
        super.onAdLoadSucceeded(p0)
        Log.e("InMobiSDK ", "onAdLoadSucceeded")
        // Showing here means the interstitial appears as soon as it loads, with no separate show
        // call.
        interstitialAd?.show()
    }

    override fun onAdReceived(p0: InMobiInterstitial?) {
        super.onAdReceived(p0)
        Log.e("InMobiSDK ", "onAdReceived")
    }

    override fun onAdWillDisplay(p0: InMobiInterstitial?) {
        super.onAdWillDisplay(p0)
        Log.e("InMobiSDK ", "onAdWillDisplay")

    }

    override fun onRequestPayloadCreated(p0: ByteArray?) {
        super.onRequestPayloadCreated(p0)
        Log.e("InMobiSDK ", "onRequestPayloadCreated")
    }

    /**
     * A failed payload also counts as an ad failure for subscribers.
     */
    override fun onRequestPayloadCreationFailed(p0: InMobiAdRequestStatus?) {
        super.onRequestPayloadCreationFailed(p0)
        Log.e("InMobiSDK ", "onRequestPayloadCreationFailed")
        EventBus.getDefault().post(Events(false, "Ad failed in InMob"))
    }

    override fun onRewardsUnlocked(p0: InMobiInterstitial?, p1: MutableMap<Any, Any>?) {
        super.onRewardsUnlocked(p0, p1)
        Log.e("InMobiSDK ", "onRewardsUnlocked")

    }

    override fun onUserLeftApplication(p0: InMobiInterstitial?) {
        super.onUserLeftApplication(p0)
        Log.e("InMobiSDK ", "onUserLeftApplication")
    }

    /**
     * A non-null error is only logged, so no event of either kind is posted when initialization
     * fails.
     */
    override fun onInitializationComplete(error: Error?) {
        if (error == null) {
            Log.e("InMobiSDK ", "initcompete")
            if (type == "banner") {
                inMobiBanner = InMobiBanner(context, placementId)
                inMobiBanner!!.setListener(object : BannerAdEventListener() {
                    override fun onAdLoadSucceeded(ad: InMobiBanner?) {
                        super.onAdLoadSucceeded(ad)
                        EventBus.getDefault().post(BannerEvents(true, "null"))
                    }

                    override fun onAdLoadFailed(ad: InMobiBanner?, status: InMobiAdRequestStatus?) {
                        super.onAdLoadFailed(ad, status)
                        EventBus.getDefault().post(BannerEvents(false, "Banner Ad Banner in Inmob "))

                    }
                })

                // Size is set before the banner is attached and loaded.
                inMobiBanner?.setBannerSize(320, 50)
                bannerContainer!!.addView(inMobiBanner)

                inMobiBanner?.setRefreshInterval(30)
                inMobiBanner?.load()
            } else {
                Log.e("InMobiSDK","Inmobiinterstitial")

                // Reuses the existing interstitial so a second completion does not create another.
                if (interstitialAd == null) {
                    interstitialAd = InMobiInterstitial(context, placementId, this)
                    interstitialAd?.setListener(this)
                }
                var ad = interstitialAd
                if (ad != null) {
                    Log.e("InMobiSDK", "loading")
                    ad?.setListener(this)
                    // Loading is asynchronous; its outcome arrives at onAdLoadSucceeded or
                    // onAdLoadFailed.
                    ad?.load()
                    if (ad?.isReady()!!) {
                        ad?.show()
                    }
                } else {
                    ad?.setListener(this)
                }

            }

        } else {
            Log.e("InMobiSDK ", "initnotcomplete")
        }
    }
}
