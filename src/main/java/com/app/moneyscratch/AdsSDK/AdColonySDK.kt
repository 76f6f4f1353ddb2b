/*
 * Wraps the AdColony SDK as a lazily created singleton that requests an interstitial, shows it and
 * reports the outcome through EventBus. load stores the context, activity and zone id, then calls
 * init. init configures AdColony and, when askAd is true, requests an interstitial with this
 * object as listener. onRequestFilled shows the ad at once and keeps it for playAd. onClosed posts
 * Events(true, ...), while an unfilled request, or playAd with no kept ad, posts Events(false,
 * ...). load must run before init is used, since init reads activity and zoneid.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.util.Log

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.adcolony.sdk.AdColonyZone
import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.SharedPrefs.Session

import org.greenrobot.eventbus.EventBus

class AdColonySDK private constructor() : AdColonyInterstitialListener(), AdColonyRewardListener {

    private var context: Context? = null
    private var activity: Activity? = null
    private var zoneid: String? = null

    private var session: Session? = null


    var ad: AdColonyInterstitial? = null
        private set


    companion object {
        /**
         * Created on first access and reused afterwards, so fields set by one load call persist
         * until the next load replaces them.
         */
        private var instance: AdColonySDK? = null
        val myInstance: AdColonySDK
            get() {
                if (instance == null) {
                    instance = AdColonySDK()
                }
                return instance!!
            }
    }

    fun load(context: Context, activity: Activity, zoneid: String, askAd: Boolean) {
        this.context = context
        this.activity = activity
        this.zoneid = zoneid

        this.session = Session(context)

        init(askAd)

    }


    override fun onReward(reward: AdColonyReward?) {
        Log.e("Adcolony ", "AdColonyReward")
    }

    fun init(askAd: Boolean) {
        Log.e("Adcolony", "requested")
        val options = AdColonyAppOptions()
                .setUserID("100")
        AdColony.configure(activity, options, "YOUR_ADCOLONY_APP_ID", zoneid) //APP ID AND ZONE ID
        if (askAd) {
            // zoneid!! throws if init runs before load has set a zone id.
            AdColony.requestInterstitial(zoneid!!, this)
        }
    }

    override fun onRequestFilled(interstitial: AdColonyInterstitial?) {
        // The ad is shown as soon as the request fills. The same instance is then kept in ad,
        // which playAd later shows.
        interstitial!!.show()
        Log.e("Adcolony ", "onrequestfilled")
        this.ad = interstitial
    }

    override fun onClosed(ad: AdColonyInterstitial?) {
        super.onClosed(ad)
        Log.e("Adcolony ", "onClosed")

        // Subscribers receive true to mark a finished ad. The message is the literal text "null".
        EventBus.getDefault().post(Events(true, "null"))

    }

    override fun onClicked(ad: AdColonyInterstitial?) {
        super.onClicked(ad)
        Log.e("Adcolony ", "onClicked")
    }

    override fun onExpiring(ad: AdColonyInterstitial?) {
        super.onExpiring(ad)
        Log.e("Adcolony ", "onExpiring")
    }

    override fun onIAPEvent(ad: AdColonyInterstitial?, product_id: String?, engagement_type: Int) {
        super.onIAPEvent(ad, product_id, engagement_type)
        Log.e("Adcolony ", "onIAPEvent $product_id")
    }

    override fun onLeftApplication(ad: AdColonyInterstitial?) {
        super.onLeftApplication(ad)
        Log.e("Adcolony ", "onLeftApplication")
    }

    override fun onRequestNotFilled(zone: AdColonyZone?) {
        super.onRequestNotFilled(zone)
        Log.e("Adcolony ", "onRequestNotFilled")
        // false tells subscribers that no ad was available for the zone.
        EventBus.getDefault().post(Events(false, "null"))
    }

    override fun onOpened(ad: AdColonyInterstitial?) {
        super.onOpened(ad)
        Log.e("Adcolony ", "onOpened")
    }

    /**
     * Only shows an ad kept by onRequestFilled. Otherwise it posts false with an error message
     * rather than starting a new request.
     */
    fun playAd() {
        if (ad != null) {
            ad!!.show()
            Log.e("Adcolony", "play")
        } else {
            EventBus.getDefault().post(Events(false, "adcolony error playing"))
        }
    }

}
