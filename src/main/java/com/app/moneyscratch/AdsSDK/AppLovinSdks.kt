/*
 * Loads and shows AppLovin incentivized interstitials for a zone and reports the result through
 * EventBus Events. display creates the ad, preloads it with this class as the load listener, and
 * shows it at once if it is already ready. Otherwise adReceived calls show when loading ends. A
 * load failure or an ad that is not ready posts a false event. Closing the ad posts a true event
 * and starts another preload. myIncent is shared by all these callbacks.
 */
package com.app.moneyscratch.AdsSDK

import android.content.Context
import android.util.Log

import com.app.moneyscratch.EventBus.Events
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk

import org.greenrobot.eventbus.EventBus

class AppLovinSdks(context: Context): AppLovinAdLoadListener,AppLovinAdClickListener,AppLovinAdDisplayListener{


    /**
     * Set by display; the callbacks dereference it with !!, so display must run before any of
     * them.
     */
    var myIncent: AppLovinIncentivizedInterstitial?=null

    var context: Context?
    init {
        this.context=context

       init()
    }

    fun init() {
        AppLovinSdk.initializeSdk(context)

    }

    fun display(zoneId: String) {

        // When no SDK instance is returned, init is called again before the ad is created.
        if (AppLovinSdk.getInstance(context) != null)
        {
            myIncent=AppLovinIncentivizedInterstitial.create(zoneId, AppLovinSdk.getInstance(context))
            myIncent!!.preload(this)
            // Shows now only if a preloaded ad is already ready; otherwise adReceived triggers
            // show after loading.
            if (myIncent!!.isAdReadyToDisplay())
            {
                Log.e("APPLOVIN ", "showed")
                myIncent!!.show(context,null,null,null,this,this)

            }

        } else
        {

            Log.e("APPLOVIN ", "initandpreload")
            init()
            myIncent= AppLovinIncentivizedInterstitial.create(zoneId, AppLovinSdk.getInstance(context))
            myIncent!!.preload(this)
            if (myIncent!!.isAdReadyToDisplay()) {
                Log.e("APPLOVIN ", "showed")
                myIncent!!.show(context,null,null,null,this,this)
            }
        }



    }

    fun show(ad: AppLovinAd) {
        if (myIncent!!.isAdReadyToDisplay()) {
            Log.e("APPLOVIN ", "showedafterrecieved")

            myIncent!!.show(context,null,null,null,this,this)
        }
        else {
            // The failure message includes the received ad's id number.
            EventBus.getDefault().post(Events(false,"No ad available in Applovin" + ad.getAdIdNumber()))
            Log.e("APPLOVIN ", "No ad is currently available")
        }
    }

    override fun adReceived(ad: AppLovinAd?) {
        Log.e("APPLOVIN ", "adReceived")
        show(ad!!)

    }

    override fun failedToReceiveAd(errorCode: Int) {
        Log.e("APPLOVIN ", "failedToReceiveAd " + errorCode)
        EventBus.getDefault().post(Events(false,"Ad not found ."))


    }

    override fun adClicked(ad: AppLovinAd?) {
        Log.e("APPLOVIN ", "adClicked")
    }

    override fun adDisplayed(appLovinAd: AppLovinAd) {
        Log.e("APPLOVIN ", "adDisplayed"+ appLovinAd.getAdIdNumber())


    }

    override fun adHidden(appLovinAd: AppLovinAd) {
        // Hiding the ad counts as success for the listener of Events.
        EventBus.getDefault().post(Events(true,"null"))
        // Preloads the next ad with no listener, so its arrival does not trigger show.
        myIncent!!.preload(null)
        Log.e("APPLOVIN ", "adHidden")
    }

    fun showInter(placement: String) {
    }

}
