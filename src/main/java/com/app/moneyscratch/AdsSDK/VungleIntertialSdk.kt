/*
 * Plays a full-screen Vungle ad and reports the result over EventBus as Events. The secondary
 * constructor calls initSDK right away. If the SDK is running, initSDK plays a ready ad or loads
 * one; otherwise it starts the SDK and does the same from the init success callback. A finished
 * load plays the ad, and the end of play posts an Events carrying whether the view was successful.
 * Init, load and play errors post a failed Events, and the not-initialized code reruns initSDK.
 */
package com.app.moneyscratch.AdsSDK

import android.content.Context
import android.util.Log

import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.ScratchModule.ScratchActivity
import com.vungle.warren.AdConfig
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.VungleSettings
import com.vungle.warren.error.VungleException

import org.greenrobot.eventbus.EventBus

class VungleIntertialSdk {

    private lateinit var app_id: String
    private lateinit var placementID: String
    private var isWatched = false
    private lateinit var context: Context
    private lateinit var scratchActivity: ScratchActivity
    private var init = false

    constructor()

    constructor(
        context: Context,
        app_id: String,
        placementID: String,
        init: Boolean
    ) {
        this.app_id = app_id
        this.context = context
        // The field takes this fixed string rather than the placementID argument, until
        // onAutoCacheAdAvailable replaces it.
        this.placementID = "PLACEMENT_ID_PLACEHOLDER"
        scratchActivity = ScratchActivity()
        this.init = init
        initSDK()
    }

    fun initSDK() {
        // 20 × 1,048,576 bytes (20 MiB) of free space are required to cache an ad, and 21 MiB to
        // initialize.
        val settings = VungleSettings.Builder()
            .setMinimumSpaceForAd(1048576L * 20L)
            .setMinimumSpaceForInit(1048576L * 21L)
            .build()


        if (Vungle.isInitialized()) {
            Log.e("VUNGLE INIT -- ", "True")
            var adConfig = getAdConfig()
            // Only the direct-play paths set VUNGLE_DEFAULT; the play that follows a load uses
            // getAdConfig as it is returned.
            adConfig.adSize = AdConfig.AdSize.VUNGLE_DEFAULT
            // A ready ad plays at once; otherwise it is loaded and plays once the load completes.
            if (Vungle.canPlayAd(placementID)) {
                Vungle.playAd(placementID, adConfig, vunglePlayAdCallback)

            } else {
                Vungle.loadAd(placementID, vungleLoadAdCallback)
            }

        } else {
            Log.e("VUNGLE INIT -- ", "False")
            // playAd and loadAd run only after onSuccess, because both need the SDK to be started.
            Vungle.init(app_id, context, object : InitCallback {
                override fun onSuccess() {
                    var adConfig = getAdConfig()
                    adConfig.adSize = AdConfig.AdSize.VUNGLE_DEFAULT

                    if (Vungle.canPlayAd(placementID)) {
                        // A ready ad plays at once; otherwise the load's callback plays it once
                        // the load completes.
                        Vungle.playAd(placementID, adConfig, vunglePlayAdCallback)

                    } else {

                        Vungle.loadAd(placementID, vungleLoadAdCallback)

                    }

                }

                override fun onError(throwable: VungleException) {
                    // An init failure posts false directly and does not retry.
                    EventBus.getDefault().post(Events(false, "Ad failed in Vungle"))
                }

                override fun onAutoCacheAdAvailable(placementId: String) {
                    // Later canPlayAd, loadAd and playAd calls use the placement that the SDK
                    // reports as auto-cached.
                    this@VungleIntertialSdk.placementID = placementId
                }
            }, settings)

        }
    }

    /**
     * Every error posts a failed Events result; code 9 then retries initSDK, which loads and plays
     * again once the SDK is up.
     */
    private fun checkInitStatus(throwable: VungleException) {
        try {
            Log.d("checkInitStatus", "" + throwable.exceptionCode)
            EventBus.getDefault().post(Events(false, "Ad failed in Vungle"))
            // Exception code 9: retry the initialisation
            if (throwable.exceptionCode == VungleException.VUNGLE_NOT_INTIALIZED) {
                initSDK()
            }
        } catch (e: ClassCastException) {
            Log.d("checkInitStatus catch", e.message!!)
        }

    }

    private val vungleLoadAdCallback: LoadAdCallback = object : LoadAdCallback {
        override fun onAdLoad(placementReferenceID: String) {
            Log.d(
                "LOAD AD",
                "LoadAdCallback - onAdLoad\n\tPlacement Reference ID = $placementReferenceID"
            )
            // Plays the field placementID, not the loaded placementReferenceID.
            Vungle.playAd(placementID, getAdConfig(), vunglePlayAdCallback)
        }

        override fun onError(placementReferenceID: String?, throwable: VungleException) {
            Log.d(
                "LOAD ERR",
                "LoadAdCallback - onError\n\tPlacement Reference ID = $placementReferenceID\n\tError = ${throwable.localizedMessage}"
            )

            // Routes through checkInitStatus, which posts the failed Events.
            checkInitStatus(throwable)
        }


    }

    private val vunglePlayAdCallback: PlayAdCallback = object : PlayAdCallback {
        override fun onAdEnd(
            placementReferenceID: String,
            wasSuccessfulView: Boolean,
            wasCallToActionClicked: Boolean
        ) {
            isWatched = wasSuccessfulView
            Log.d("COMPLETED  !@#%", "$wasSuccessfulView")
            // Posts true only when the SDK counts the view as successful; a skipped or incomplete
            // view posts false.
            EventBus.getDefault().post(Events(wasSuccessfulView, "null"))

        }

        override fun onAdStart(placementReferenceID: String) {
            Log.d("PLAY START  !@#%", "$placementReferenceID")
        }

        // A null throwable is ignored, so no Events is posted for that error.
        override fun onError(placementReferenceID: String, throwable: VungleException?) {
            if (throwable != null) {
                checkInitStatus(throwable)
                Log.d("PLAY EXC  !@#%", "$throwable")
            }
        }


    }

    private fun getAdConfig(): AdConfig {
        // Each call builds a new AdConfig, so the adSize set in initSDK does not carry over to
        // later plays.
        var config = AdConfig()
        // The back button is held back at first, sound stays on, and the ordinal is 1 for every
        // play.
        config.setBackButtonImmediatelyEnabled(false)
        config.setMuted(false)
        config.setOrdinal(1)
        return config
    }

}
