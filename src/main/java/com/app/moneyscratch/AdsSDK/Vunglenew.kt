/*
 * Starts the Vungle SDK as soon as an instance is built and plays one ad from it without any
 * further call. The constructor stores its arguments and calls initSdK. A successful init loads
 * placementID, and its load callback checks that the SDK is still initialized and the ad playable
 * before playing it with getAdconfig() and vunglePlayAdCallback. Each failure along that chain is
 * only logged under the tag "vungle", and nothing retries.
 */
package com.app.moneyscratch.AdsSDK

import android.content.Context
import android.util.Log

import com.vungle.warren.AdConfig
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.VungleSettings
import com.vungle.warren.error.VungleException

class Vunglenew(context: Context, app_id: String,
        placementID: String, type: String){




 private lateinit var app_id: String
 private lateinit var placementID: String
 private lateinit var context: Context
 private var init: Int? = null

 private val type: String

    /**
     * On load, this callback ignores the reported id and instead checks and plays a fixed
     * placement string, passing a null config.
     */
    private val vungleLoadAdCallback: LoadAdCallback = object : LoadAdCallback {
        override fun onAdLoad(placementReferenceId: String) {
            if (Vungle.canPlayAd("REWARDED_PLAYABLE-1895470")) {
                Log.e("vungle", "adloaded and available ")
                Vungle.playAd("REWARDED_PLAYABLE-1895470", null, vunglePlayAdCallback)
            }
        }

        override fun onError(placementReferenceId: String, exception: VungleException) {
            Log.e("vungle", "ntloaded  " + exception.localizedMessage)
        }
    }

    /**
     * Only the start and errors are logged; onAdEnd leaves completion and clicks unhandled.
     */
    internal val vunglePlayAdCallback: PlayAdCallback = object : PlayAdCallback {


        override fun onAdStart(placementReferenceId: String) {
            Log.e("vungle", "Adstarted")

        }

        override fun onAdEnd(placementReferenceId: String, completed: Boolean, isCTAClicked: Boolean) {

      }


        override fun onError(placementReferenceId: String, exception: VungleException) {
            Log.e("vungle", "playerror" + exception.exceptionCode + exception.localizedMessage)
        }

    }

    /**
     * Fields are set before initSdK because Vungle.init reads context at once and the load step
     * later reads placementID; a lateinit field read before assignment throws.
     */
    init {
        this.app_id = app_id
        this.context = context
        this.placementID = placementID
        this.type = type
        initSdK()
    }

    /**
     * Builds a fresh config on each call: the back button works at once, sound is on and the
     * ordinal is 5.
     */
    internal fun getAdconfig() :  AdConfig{
        var adConfig = AdConfig()
        adConfig.setBackButtonImmediatelyEnabled(true)
        adConfig.setMuted(false)
        adConfig.setOrdinal(5)

        return adConfig
    }


    private fun initSdK() {


        // 1048576 bytes is one MiB, so ads need 20 MiB of free storage and init needs 21 MiB.
        val vungleSettings = VungleSettings.Builder()
                .setMinimumSpaceForAd(20 * 1048576L)
                .setMinimumSpaceForInit(21 * 1048576L)
                .build()





        Vungle.init("YOUR_VUNGLE_APP_ID", context, object : InitCallback {
            override fun onSuccess() {
                if(Vungle.isInitialized()){
                    Log.e("vungle", "validplaementsafterinit"+Vungle.getValidPlacements())

                    Vungle.loadAd(placementID, object : LoadAdCallback {
                        override fun onAdLoad(placementReferenceId: String) {
                            Log.e("vungle", "adloaded")
                            if(Vungle.isInitialized()){
                                // Initialization and playability are checked again at load time;
                                // if either fails, it is logged and the ad is dropped.
                                if(Vungle.canPlayAd(placementReferenceId)){
                                    Vungle.playAd(placementReferenceId, getAdconfig(), vunglePlayAdCallback)

                                }else{
                                    Log.e("vungle", "vungle is not playable for"+placementReferenceId)
                                }
                            }else{
                                Log.e("vungle", "vungle is not Initialized\u0325 for"+placementReferenceId)

                            }

                        }

                        override fun onError(placementReferenceId: String, exception: VungleException) {
                            Log.e("vungle", "loadexception"+exception.localizedMessage)
                        }
                    })
                }
            }

            override fun onError(exception: VungleException?) {
                Log.e("vungle", "onerror"+exception?.localizedMessage)
            }

            // Auto-cached ads are only logged; nothing plays them here.
            override fun onAutoCacheAdAvailable(placementId: String) {
                Log.e("vungle", "autocache")
            }

        })
    }
}
