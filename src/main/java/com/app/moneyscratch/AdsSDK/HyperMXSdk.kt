/*
 * Loads and shows one HyprMX placement while a loader is on screen. Construction shows the loader
 * and initializes HyprMX with the session user id and unknown consent. The class listens to both
 * initialization and placement callbacks. Completed initialization leads to `ShowAd`, availability
 * leads to `showAd`, and closing or any error ends with an `Events` post. Each of these ending
 * callbacks dismisses the loader.
 */
package com.app.moneyscratch.AdsSDK

import android.content.Context
import android.util.Log

import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.utils.Loader
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.core.HyprMX
import com.hyprmx.android.sdk.core.HyprMXErrors
import com.hyprmx.android.sdk.core.HyprMXIf
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.PlacementListener

import org.greenrobot.eventbus.EventBus

class HyperMXSdk(var context: Context, var distributorID: String,var placement:String):HyprMXIf.HyprMXInitializationListener  , PlacementListener{
    /**
     * Supplies the user id passed to `HyprMX.initialize`.
     */
    var session: Session=Session(context);
    var loader:Loader= Loader();
    init {
        init()
    }
    /**
     * Public and re-callable; each call shows the loader again and re-runs initialization.
     */
    fun init() {
        loader.show(context)
        var consent:ConsentStatus=ConsentStatus.CONSENT_STATUS_UNKNOWN;

        HyprMX.initialize(context, distributorID, session.getUserId().toString(),consent , this);
    }

    override fun initializationComplete() {
        // The ad is loaded only after initialization succeeds; on failure the loader closes and a
        // failure event is posted.
        ShowAd()
    }

    override fun initializationFailed() {
        loader.dismiss()
        EventBus.getDefault().post(Events(false,"Ad error HyperMX "+placement))
    }

    fun ShowAd(){
        val HyperMXplacement = HyprMX.getPlacement(placement)
        // The listener is attached before `loadAd`, so availability callbacks reach this object.
        HyperMXplacement.setPlacementListener(this@HyperMXSdk).loadAd();

    }

    override fun onAdAvailable(adPlacement: Placement) {
        Log.e("HYPER onAdAvailable ",adPlacement.toString())
        // The loader is dismissed before the ad takes the screen.
        loader.dismiss()
        adPlacement.showAd()
    }

    override fun onAdClosed(adPlacement: Placement, finished: Boolean) {
        Log.e("HYPER onAdClosed ",adPlacement.toString()+finished)
        loader.dismiss()
        // A success `Events` is posted only when `finished` is true; otherwise the result is "Ad
        // not completed".
        if(!finished){
            EventBus.getDefault().post(Events(false,"Ad not completed"))
        }else{
            EventBus.getDefault().post(Events(true,"null"))
        }

    }

    override fun onAdDisplayError(adPlacement: Placement, hyprMXError: HyprMXErrors) {
        loader.dismiss()
        Log.e("HYPER onAdDisplayError ",adPlacement.toString()+hyprMXError.name)
        // Uses the same message as `initializationFailed` and `onAdNotAvailable`, which names the
        // placement but not the error.
        EventBus.getDefault().post(Events(false,"Ad error HyperMX "+placement))

    }

    override fun onAdNotAvailable(adPlacement: Placement) {
        loader.dismiss()
        Log.e("HYPER onAdNotAvailable ",adPlacement.toString())
        EventBus.getDefault().post(Events(false,"Ad error HyperMX "+placement))

    }

    override fun onAdStarted(adPlacement: Placement) {
        Log.e("HYPER onAdStarted ",adPlacement.toString())
    }


}
