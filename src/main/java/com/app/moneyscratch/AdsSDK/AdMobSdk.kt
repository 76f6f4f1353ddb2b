/*
 * Loads and immediately shows Google Mobile Ads rewarded videos or interstitials, covering the
 * screen with a Loader while loading and reporting each outcome over EventBus. displayRewarded
 * resets completion state, registers this class as the listener and requests the ad.
 * onRewardedVideoAdLoaded then shows it, onRewarded posts the reward, and onRewardedVideoAdClosed
 * reports a video that was not finished. Interstitials follow the same load-then-show path through
 * an inline AdListener. isScratchAd is shared by both paths and overwritten by each display call,
 * so callbacks report according to the latest request.
 */
package com.app.moneyscratch.AdsSDK

import android.content.Context
import android.util.Log

import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.EventBus.WatchEarnEvent
import com.app.moneyscratch.utils.Loader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

import org.greenrobot.eventbus.EventBus

class AdMobSdk(context: Context): RewardedVideoAdListener {

    lateinit var mRewardedVideoAd: RewardedVideoAd
    lateinit var  interstitialAd: InterstitialAd
    /**
     * Set by onRewardedVideoCompleted and cleared by each displayRewarded, so it tells whether the
     * current video was finished.
     */
    var isComplete: Boolean = false
    /**
     * Chooses which event a reward or an opened interstitial posts: Events for scratch ads,
     * WatchEarnEvent otherwise.
     */
    var isScratchAd: Boolean = false
    lateinit var context: Context
    /**
     * Shown at the start of each display call and dismissed when the ad loads or fails to load.
     */
    lateinit var loader : Loader

    init {
       this.context=context
        loader = Loader()


        // Runs MobileAds.initialize at construction, so the SDK is initialized before any display
        // call can use this instance.
        init()


    }

    override fun onRewardedVideoAdClosed() {
        Log.e("admob ", "onRewardedVideoAdClosed"+isComplete)
        // A video closed before onRewardedVideoCompleted posts Events with false; a completed
        // video posts nothing here.
        if(!isComplete)
        {
            EventBus.getDefault().post(Events(isComplete,"Ad not completed"))
        }
    }

    override fun onRewardedVideoAdLeftApplication() {
        Log.e("admob ", "onRewardedVideoAdLeftApplication")
    }

    override fun onRewardedVideoAdLoaded() {

        Log.e("admob ", "onRewardedVideoAdLoaded")
        loader.dismiss()
        // The ad is shown as soon as it arrives, so the caller never calls show itself.
        if (mRewardedVideoAd.isLoaded) {
            Log.e("admob","adisloaded")
            mRewardedVideoAd.show() }
    }

    override fun onRewardedVideoAdOpened() {
        Log.e("admob ", "onRewardedVideoAdOpened")
    }

    override fun onRewardedVideoCompleted() {
        isComplete=true

        Log.e("admob ", "onRewardedVideoAdLeftApplication")
    }

    override fun onRewarded(reward: RewardItem?) {

        // Scratch rewards post Events(true, "null"); the watch-and-earn flow posts WatchEarnEvent
        // tagged "video".
        if(isScratchAd) {

            EventBus.getDefault().post(Events(true,"null"))
        }
        else
        {
            Log.e("rewardwatchearn",reward.toString())
            EventBus.getDefault().post(WatchEarnEvent(true,"video"))
        }
    }

    override fun onRewardedVideoStarted() {
        Log.e("admob ", "onRewardedVideoCompleted")   }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {

        loader.dismiss()
        // isComplete was set to false by displayRewarded before loading, so this normally reports
        // a failure.
        EventBus.getDefault().post(Events(isComplete,"AdMob Ad failed to load"))
        Log.e("admob ", "onRewardedVideoAdFailedToLoad"+ errorCode)
    }

    fun init(){
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000")


    }



    /**
     * Gets the rewarded instance from MobileAds on every call and re-registers this listener
     * before loading placement; showing happens later in onRewardedVideoAdLoaded.
     */
    fun displayRewarded(isScratch: Boolean, placement: String) {

        isScratchAd=isScratch
        // Must be cleared before loading, or a finished earlier video would stop
        // onRewardedVideoAdClosed from reporting an unfinished one.
        isComplete = false
        loader.show(context)
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        mRewardedVideoAd.setRewardedVideoAdListener(this)
        mRewardedVideoAd.loadAd(placement,  AdRequest.Builder().build())


        Log.e("admob","adloadedrequested")
    }

    /**
     * Builds a new InterstitialAd with a fixed unit id on each call and loads it; the listener
     * shows the ad once it loads.
     */
    fun displayInterstitial(isScratch: Boolean, placement: String) {
        isScratchAd=isScratch
        loader.show(context)
        interstitialAd = InterstitialAd(context)
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
        val adRequest: AdRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
        interstitialAd.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()

                loader.dismiss()
                interstitialAd.show()

            }

            override fun onAdClosed() {
                super.onAdClosed()
                Log.e("admob ", "onAdClosed")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)

                loader.dismiss()
                Log.e("admob","onAdFailedToLoad")
                // Only scratch requests get a failure event; a failed watch-and-earn interstitial
                // posts nothing.
                if(isScratchAd)
                {
                    EventBus.getDefault().post(Events(false,"AdMob Ad failed to load"))
                }


            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                Log.e("admob ", "onAdLeftApplication")
            }

            override fun onAdOpened() {
                super.onAdOpened()
                // Success is posted as soon as the interstitial opens, not when it is closed.
                if(!isScratchAd)
                {
                    EventBus.getDefault().post(WatchEarnEvent(true,"interstitial"))
                }
                else {
                    EventBus.getDefault().post(Events(true, "null"))

                }
                Log.e("admob ", "onAdOpened")
            }
        })

}
}
