/*
 * Shows a Vungle MREC ad inside the activity's container_mrec view, in a mode chosen by init. In
 * mode 1 it starts the SDK if needed, and in mode 2 it loads a muted MREC. On load, the callback
 * clears the container, gets a native ad for placementID, renders its view and adds it. When
 * playback ends, the ad is finished and its view removed. Outcomes go out as Events on the default
 * EventBus, and load or play errors pass through checkInitStatus.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.R
import com.app.moneyscratch.ScratchModule.ScratchActivity
import com.vungle.warren.AdConfig
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.VungleNativeAd
import com.vungle.warren.VungleSettings
import com.vungle.warren.error.VungleException
import org.greenrobot.eventbus.EventBus

class VungleVideoBanner
/**
 * Instantiates a new Vungle video banner.
 * @param context the context
 * @param app_id the appId
 * @param placementID the placementID
 * @param init the init
 * @param activity the activity
 * @param type the type
 */
constructor(context: Context, app_id: String, placementID: String, init: Int, activity: Activity, type: String) {
    private lateinit var context: Context
    private lateinit var app_id: String
    private lateinit var placementID: String
    private var scratchActivity: ScratchActivity? = null
    var int_try = 0
    private var type: String? = null
    private var bannerContainer: ConstraintLayout? = null
    private var init: Int? = null
    // nativeAdView and vungleNativeAd are set only in onAdLoad, and onAdEnd reads both, so an end
    // callback must follow a successful load.
    private lateinit var nativeAdView: View
    private var isWatched: Boolean = false
    private lateinit var vungleNativeAd: VungleNativeAd

    private val vunglePlayBannerAdCallback: PlayAdCallback = object : PlayAdCallback {
        override fun onError(id: String?, exception: VungleException?) {

            if (exception != null) {
                checkInitStatus(exception)
                Log.e("Vungleads", "onerror" + exception.localizedMessage)

            }
            // Posted even when the exception is null, and after any re-initialization started by
            // checkInitStatus.
            EventBus.getDefault().post(Events(false, "Playback error MREC vungle$placementID"))

        }


        override fun onAdStart(placementReferenceID: String) {
            Log.d("Vungleads", "" + placementReferenceID)
            // Uses the same Events type as the failure paths, so subscribers tell success from
            // failure only by its flag.
            EventBus.getDefault().post(Events(true, "null"))
        }

        override fun onAdEnd(placementReferenceID: String, completed: Boolean, isCTAClicked: Boolean) {
            Log.e("Vungleads", "" + placementReferenceID)
            // Finishes the native ad before its view is detached from the container.
            vungleNativeAd.finishDisplayingAd()
            bannerContainer!!.removeView(nativeAdView)


        }
    }

    private val vungleBannerLoadAdCallback: LoadAdCallback = object : LoadAdCallback {
        override fun onAdLoad(placementReferenceID: String) {
            Log.e("LOAD AD", "LoadAdCallback - onAdLoad\n" + "\tPlacement Reference ID = " + placementReferenceID)
            // Clears any earlier MREC, so the container holds at most the view added below.
            bannerContainer!!.removeAllViews()
            val adConfig = AdConfig()
            adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC)
            // Throws if the SDK returns no native ad for this placement.
            vungleNativeAd = Vungle.getNativeAd(placementID, adConfig, vunglePlayBannerAdCallback)!!



            vungleNativeAd.setAdVisibility(true)
            nativeAdView = vungleNativeAd.renderNativeView()
            nativeAdView.visibility = View.VISIBLE
            if (nativeAdView != null) {
                bannerContainer!!.addView(nativeAdView)
            } else {
                EventBus.getDefault().post(Events(false, "Ad failure Vungle Mrec$placementID"))
            }

        }

        override fun onError(id: String?, exception: VungleException?) {
            Log.e("LOAD ERR", "LoadAdCallback - onError\n" + "\tPlacement Reference ID = " + id + "\n" + "\tError = " + exception!!.localizedMessage)
            Log.d("Vungleads", "onerror" + exception.localizedMessage)
            // The failure event goes out first; checkInitStatus may then switch this instance to
            // mode 1.
            EventBus.getDefault().post(Events(false, "Ad failure Vungle Mrec$placementID"))

            checkInitStatus(exception)
        }
    }

    init {

        this.app_id = app_id
        this.context = context
        this.placementID = placementID
        scratchActivity = ScratchActivity()
        // Uses container_mrec, so the activity must have that view or the load callbacks throw.
        bannerContainer = activity.findViewById(R.id.container_mrec)
        this.type = type
        this.init = init
        initSDK()
    }

    /**
     * Initializes the SDK when [init] is 1, or loads the MREC ad when [init] is 2.
     */
    fun initSDK() {

        val sdkID = app_id
        val builder = VungleSettings.Builder()
                .setMinimumSpaceForAd(20 * 1024 * 1024L)
                .setMinimumSpaceForInit(21 * 1024 * 1024L)
        val vungleSettings: VungleSettings = builder.build()

        if (init != null && init == 1) {

            // The SDK is shared, so an init already done by any caller skips Vungle.init here.
            if (Vungle.isInitialized()) {
                Log.e("Vungleads ", "MREC INITIALISED")
            } else {
                Log.e("Vungleads ", "MAIN")
                Vungle.init(sdkID, context, object : InitCallback {
                    override fun onSuccess() {


                    }

                    override fun onAutoCacheAdAvailable(placementId: String?) {
                        // Later loads use the auto-cached placement instead of the constructor
                        // value. A null id throws.
                        placementID = placementId!!
                    }

                    // Init errors are ignored, and no event is posted.
                    override fun onError(exception: VungleException?) {
                    }
                }, vungleSettings)
            }
        } else if (init != null && init == 2) {

            Log.e("Vungleads ", "playad")
            val adConfig = AdConfig()
            adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC)
            // Unlike the full-screen ads built by getAdConfig, this MREC loads muted.
            adConfig.isMuted = true
            Vungle.loadAd(placementID, adConfig, vungleBannerLoadAdCallback)
        }

    }

    private fun checkInitStatus(throwable: VungleException) {
        try {
            Log.e("Vungleads","chechinitstatus"+throwable.exceptionCode.toString())


            // On code 9 (SDK not initialized) this switches to init mode 1, so initSDK starts
            // the SDK rather than loading again.
            if (throwable.exceptionCode == VungleException.VUNGLE_NOT_INTIALIZED) {
                // After this switch the instance only initializes; it does not load the MREC again
                // by itself.
                init = 1
                initSDK()
            }
        } catch (e: ClassCastException) {

            Log.e("Vungleads","checinitcatch"+e.message)
        }
    }
}
