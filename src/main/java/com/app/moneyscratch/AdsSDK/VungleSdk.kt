/*
 * Wraps the Vungle SDK so that building an instance with the full constructor initializes the SDK
 * and, when init is 2, loads one ad for placementID right away. Control runs from the constructor
 * to initSDK, then to Vungle.init's onSuccess, then to a load call. The load callback either
 * renders a banner into the activity's viewGroup container or plays a full-screen ad. Results go
 * out on the default EventBus, as Events for full-screen ads and BannerEvents for banners, and
 * isWatched keeps the last full-screen completion flag. Every load or play error passes through
 * checkInitStatus, which runs initSDK again when the SDK reports it is not initialized.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.R
import com.app.moneyscratch.ScratchModule.ScratchActivity
import com.vungle.warren.AdConfig
import com.vungle.warren.Banners
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.VungleSettings
import com.vungle.warren.error.VungleException
import org.greenrobot.eventbus.EventBus

class VungleSdk {

    private lateinit var context: Context
    private lateinit var app_id: String
    private var scratchActivity: ScratchActivity? = null
    var int_try = 0
    private lateinit var placementID: String
    private var type: String? = null
    var bannerContainer: ConstraintLayout? = null
    private var init: Int? = null
    private var isWatched: Boolean = false


    /**
     * Leaves context, app_id and placementID unset, so initSDK and the load callbacks can only run
     * on an instance built with the full constructor.
     */
    constructor()

    constructor(context: Context, app_id: String, placementID: String, init: Int, activity: Activity, type: String) {

        this.app_id = app_id
        this.context = context
        this.placementID = placementID
        scratchActivity =
            ScratchActivity()
        // Looked up before initSDK, because the banner load callback adds its view to this
        // container.
        bannerContainer = activity.findViewById(R.id.viewGroup)
        this.type = type
        this.init = init
        initSDK()
    }

    fun initSDK() {

        val sdkID = app_id
        // Free storage needed is 20 × 1024 × 1024 = 20,971,520 bytes to load an ad, and 21 MiB
        // (22,020,096 bytes) to initialize.
        val builder = VungleSettings.Builder()
            .setMinimumSpaceForAd(20 * 1024 * 1024L)
            .setMinimumSpaceForInit(21 * 1024 * 1024L)
        val vungleSettings: VungleSettings = builder.build()
        Vungle.init(sdkID, context, object : InitCallback {
            override fun onSuccess() {

                // Only init 2 loads after initialization; any other value, including null, just
                // initializes the SDK.
                if (init != null && init == 2) {
                    Log.e("Vungleads ", "intilizedsuccess")
                    // Only the exact string "banner" takes the banner path; any other type, null
                    // included, is loaded as a full-screen ad.
                    if (type == "banner") {

                        Banners.loadBanner(
                            placementID, AdConfig.AdSize.BANNER,
                            vungleBannerLoadAdCallback
                        )
                    } else {
                        Log.e("Vungleads ", "loadindad")
                        getAdConfig().setAdSize(AdConfig.AdSize.VUNGLE_DEFAULT)
                        // The load's callback plays the ad once loaded, or reports the error.
                        Vungle.loadAd(placementID, vungleLoadAdCallback)
                    }

                }


            }

            override fun onAutoCacheAdAvailable(placementId: String?) {
                // Auto-cache replaces a full-screen placementID, so later load and play calls use
                // the auto-cached placement rather than the constructor value; a banner keeps its
                // own. A null id throws here.
                if (type != "banner") placementID = placementId!!


            }

            // An init failure is only logged, so EventBus subscribers get no event for it.
            override fun onError(exception: VungleException?) {

                Log.e("Vungleads ", "exceptionerror" + exception)

            }
        }, vungleSettings)
    }

    private fun getAdConfig(): AdConfig {
        val adConfig = AdConfig()
        adConfig.setBackButtonImmediatelyEnabled(false)
        adConfig.isMuted = false
        adConfig.ordinal = 0

        return adConfig
    }

    /**
     * Posts the failure event before it checks the code, so each error posts one "VungleAd not
     * found" event even when the SDK is then re-initialized. Re-initializing with init still 2
     * loads the ad again in onSuccess.
     */
    private fun checkInitStatus(throwable: VungleException) {
        try {
            Log.e("Vungleads", "ExceptionErrorcode  " + throwable.exceptionCode.toString())

            EventBus.getDefault().post(Events(false, "VungleAd not found"))

            if (throwable.exceptionCode == VungleException.VUNGLE_NOT_INTIALIZED) {
                Log.e("Vungleads", "notinitlized")
                initSDK()
            }


        } catch (e: ClassCastException) {
            Log.e("Vungleads", "checkinitcatchexceptn" + e.message)
        }
    }

    /**
     * False until a full-screen ad ends, then holds the completed flag from the latest onAdEnd.
     */
    fun getWatchedStatus(): Boolean {
        return isWatched
    }

    private val vunglePlayAdCallback: PlayAdCallback = object : PlayAdCallback {
        override fun onError(id: String?, exception: VungleException?) {

            if (exception != null) {

                // A failed full-screen play posts two Events(false): one from checkInitStatus and
                // the one below.
                checkInitStatus(exception)

                Log.e("Vungleads", "ErrorName   " + exception.localizedMessage)
                EventBus.getDefault().post(Events(false,"Ad server found no advertisements are available for your current bid. Please try again later. Occurrence of this exception is expected behavior.$placementID"))

            }

        }

        override fun onAdStart(placementReferenceID: String) {

            Log.e("Vungleads", "onadstart" + placementReferenceID)
        }

        override fun onAdEnd(placementReferenceID: String, completed: Boolean, isCTAClicked: Boolean) {
            isWatched = completed
            Log.e("COMPLETED  !@#%", "" + completed)
            if (!completed) {
                // Completion sends the literal string "null" as its message; only an incomplete
                // view sends a real message.
                EventBus.getDefault().post(Events(completed, "Ad not completed"))

            } else {
                EventBus.getDefault().post(Events(completed, "null"))

            }

        }
    }

    /**
     * Banner errors post only checkInitStatus's Events, never a BannerEvents; a banner reports
     * success only when it starts.
     */
    private val vunglePlayBannerAdCallback: PlayAdCallback = object : PlayAdCallback {
        override fun onError(id: String?, exception: VungleException?) {

            if (exception != null) {
                checkInitStatus(exception)
                Log.e("Vungleads", "onerrorbanner" + exception.localizedMessage)

            }


        }

        override fun onAdStart(placementReferenceID: String) {

            Log.e("Vungleads", "onadstart" + placementReferenceID)
            EventBus.getDefault().post(BannerEvents(true, "null"))
        }

        override fun onAdEnd(placementReferenceID: String, completed: Boolean, isCTAClicked: Boolean) {

            Log.e("Vungleads", "onadend" + placementReferenceID)
        }
    }


    private val vungleLoadAdCallback: LoadAdCallback = object : LoadAdCallback {
        override fun onAdLoad(placementReferenceID: String) {
            Log.e("Vungleads", "onadload")
            Log.e("LOAD AD", "LoadAdCallback - onAdLoad\n" + "\tPlacement Reference ID = " + placementReferenceID)
            // Plays the placementID field, which auto-cache may have replaced, rather than the
            // reference id passed to onAdLoad.
            Vungle.playAd(placementID, getAdConfig(), vunglePlayAdCallback)
        }

        override fun onError(id: String?, exception: VungleException?) {
            // Throws if the SDK passes a null exception.
            Log.e("LOAD ERR", "LoadAdCallback - onError\n" + "\tPlacement Reference ID = " + id + "\n" + "\tError = " + exception!!.localizedMessage)
            Log.e("Vungleads", "loaderror" + exception.localizedMessage)
            checkInitStatus(exception)
        }
    }

    private val vungleBannerLoadAdCallback: LoadAdCallback = object : LoadAdCallback {
        override fun onAdLoad(placementReferenceID: String) {
            Log.e("LOAD AD", "LoadAdCallback - onAdLoad\n" + "\tPlacement Reference ID = " + placementReferenceID)
            // The banner is fetched for the placementID field and attached to the container before
            // renderAd. A missing viewGroup view or a null banner throws.
            val vungleBanner = Banners.getBanner(placementID, AdConfig.AdSize.BANNER, vunglePlayBannerAdCallback)
            bannerContainer!!.addView(vungleBanner)
            vungleBanner!!.renderAd()

        }

        override fun onError(id: String?, exception: VungleException?) {
            Log.e("LOAD ERR", "LoadAdCallback - onError\n" + "\tPlacement Reference ID = " + id + "\n" + "\tError = " + exception!!.localizedMessage)

            // BannerEvents(false) goes out before checkInitStatus, which then posts its own
            // Events(false).
            EventBus.getDefault().post(BannerEvents(false, "load error"))
            checkInitStatus(exception)
        }
    }
}
