/*
 * Shows a Vungle banner inside the activity's viewGroup container and reports its state over
 * EventBus as BannerEvents. The secondary constructor stores its settings and calls initSDK at
 * once, which either starts the SDK (init 1) or requests a banner load (init 2). A successful load
 * swaps the new banner into the container, renders it and schedules its removal after time
 * milliseconds, posting a false BannerEvents at that point. The play callback posts true when the
 * banner starts. Load or play errors carrying the not-initialized code switch init to 1 and rerun
 * initSDK.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.moneyscratch.EventBus.BannerEvents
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

class VungleBanner {

    private lateinit var app_id: String
    private lateinit var placementID: String
    private var isWatched = false
    private lateinit var context: Context
    private lateinit var scratchActivity: ScratchActivity
    var bannerContainer: ConstraintLayout? = null
    private lateinit var type: String
    /**
     * Selects what initSDK does: 1 starts the SDK, 2 loads a banner, and any other value or null
     * does nothing.
     */
    private var init: Int? = null
    /**
     * Display time in milliseconds once the secondary constructor has run; it stays 0 with the
     * no-argument constructor.
     */
    var time: Int? = 0
    var int_try = 0

    constructor()

    constructor(
        context: Context,
        app_id: String,
        placementID: String,
        init: Int,
        activity: Activity,
        type: String,
        time: Int
    ) {
        this.app_id = app_id
        this.context = context
        this.placementID = placementID
        scratchActivity = ScratchActivity()
        // bannerContainer is null if the activity has no view with id viewGroup, and the later !!
        // uses then throw.
        bannerContainer = activity.findViewById(R.id.viewGroup)
        this.type = type
        this.init = init
        // The argument is in seconds, so for example 30 becomes 30000 ms, the delay before the
        // banner is removed.
        this.time = time * 1000

        initSDK()
    }

    fun initSDK() {
        // 20 × 1,048,576 bytes (20 MiB) of free space are required to cache an ad, and 21 MiB to
        // initialize.
        val settings = VungleSettings.Builder()
            .setMinimumSpaceForAd(1048576L * 20L)
            .setMinimumSpaceForInit(1048576L * 21L)
            .build()

        if (init == 1) {

            // An SDK that is already running is left alone, and nothing is loaded in this branch.
            if (Vungle.isInitialized()) {
                Log.e("VUNGLE CALL INIT -- ", "INITIALISED")
            } else {
                Log.e("VUNGLE CALL INIT -- ", "MAIN")

                Vungle.init(app_id, context, object : InitCallback {
                    override fun onSuccess() {

                    }

                    override fun onError(throwable: VungleException) {

                    }

                    // Later banner loads and getBanner use whichever placement the SDK reports as
                    // auto-cached.
                    override fun onAutoCacheAdAvailable(placementId: String) {
                        this@VungleBanner.placementID = placementId
                    }
                }, settings)
            }

        } else if (init == 2) {
            // Loading needs the SDK running; if it is not, onError receives the not-initialized
            // code and checkInitStatus starts the SDK.
            Banners.loadBanner(
                placementID,
                AdConfig.AdSize.BANNER,
                vungleBannerLoadAdCallback
            )
        }
    }

    private val vungleBannerLoadAdCallback: LoadAdCallback = object : LoadAdCallback {
        override fun onAdLoad(placementReferenceID: String) {
            Log.d("LOAD AD", "LoadAdCallback - onAdLoad\n\tPlacement Reference ID = $placementReferenceID")
            // Old views are cleared first so that only one banner sits in the container.
            val mVungleBanner: com.vungle.warren.VungleBanner?
            bannerContainer!!.removeAllViews()

            // Fetched with the field placementID, which onAutoCacheAdAvailable may have changed
            // since the load was requested.
            mVungleBanner = Banners.getBanner(
                this@VungleBanner.placementID,
                AdConfig.AdSize.BANNER, vunglePlayBannerAdCallback
            )

            if (mVungleBanner != null) {

                bannerContainer!!.addView(mVungleBanner)
                mVungleBanner.renderAd()
            }

            // Remove the banner once the configured display time has passed
            val handler = Handler()
            // Runs even when getBanner returned null, so a false BannerEvents is still posted
            // after the delay.
            val runnable = object : Runnable {
                override fun run() {
                    mVungleBanner?.destroyAd()
                    Log.d("LOAD Vungle", " $time")
                    EventBus.getDefault().post(BannerEvents(false, "load error Inmb"))
                }
            }

            // Handler() binds to the calling thread's looper; with time 0 the runnable runs on the
            // looper's next pass.
            handler.postDelayed(runnable, time!!.toLong())
        }

        override fun onError(placementReferenceID: String?, throwable: VungleException) {
            Log.d(
                "LOAD ERR",
                "LoadAdCallback - onError\n\tPlacement Reference ID = $placementReferenceID\n\tError = ${throwable.localizedMessage}"
            )
            // Every load error posts false before checkInitStatus decides whether the SDK must be
            // started.
            EventBus.getDefault().post(BannerEvents(false, "load error"))
            checkInitStatus(throwable)
        }


    }


    val vunglePlayBannerAdCallback: PlayAdCallback = object : PlayAdCallback {
        override fun onAdEnd(
            placementReferenceID: String,
            wasSuccessfulView: Boolean,
            wasCallToActionClicked: Boolean
        ) {
        }

        override fun onAdStart(placementReferenceID: String) {
            Log.d("VUNGLE  Ad Started", "$placementReferenceID")
            // The only place that reports the banner as shown.
            EventBus.getDefault().post(BannerEvents(true, "null"))
        }

        override fun onError(placementReferenceID: String, throwable: VungleException?) {
            if (throwable != null) {
                checkInitStatus(throwable)
                Log.d("VUNGLE  PlayAdCallback", "${throwable.localizedMessage}")
            }

        }


    }

    /**
     * Only exception code 9 (SDK not initialized) triggers a retry; initSDK then starts the SDK in
     * init mode 1 rather than loading again.
     */
    fun checkInitStatus(throwable: VungleException) {
        try {
            Log.d("checkInitStatus", "" + throwable.exceptionCode)
            // Exception code 9: retry the initialisation
            if (throwable.exceptionCode == VungleException.VUNGLE_NOT_INTIALIZED) {
                // Switching to mode 1 makes this and every later initSDK call start the SDK
                // instead of loading a banner.
                init = 1
                initSDK()
            }
        } catch (e: ClassCastException) {
            Log.d("checkInitStatus catch", e.message!!)
        }
    }

}
