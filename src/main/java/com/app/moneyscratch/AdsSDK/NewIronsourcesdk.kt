/*
 * Drives a Supersonic rewarded-video agent and reports each outcome on EventBus. Construction
 * validates the integration and fetches the advertising ID in the background, then starts rewarded
 * video with that ID as the user ID. play() shows a video when one is available and otherwise
 * posts a failure. The rewarded flag is cleared when a video opens, set when it rewards and read
 * when it closes, so that order of callbacks decides success. With a null agent, initialization
 * and play() do nothing and post nothing.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log

import com.app.moneyscratch.EventBus.Events
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.supersonic.mediationsdk.integration.IntegrationHelper
import com.supersonic.mediationsdk.logger.SupersonicError
import com.supersonic.mediationsdk.model.Placement
import com.supersonic.mediationsdk.sdk.RewardedVideoListener
import com.supersonic.mediationsdk.sdk.Supersonic

import org.greenrobot.eventbus.EventBus

class NewIronsourcesdk(
        var context: Context,
        var activity: Activity, var APP_KEY: String,
        private var mMediationAgent: Supersonic?, var placement: String
) : RewardedVideoListener {

    var isInitialized: Boolean = false
    /**
     * Cleared in onRewardedVideoAdOpened, set in onRewardedVideoAdRewarded and read in
     * onRewardedVideoAdClosed.
     */
    private var rewarded = false

    /**
     * Used as the user ID when no advertising ID is obtained.
     */
    private val FALLBACK_USER_ID = "userId"

    init {
        IntegrationHelper.validateIntegration(activity)
        // Returns at once; the agent is initialized later, when the background task finishes.
        startIronSourceInitTask()
    }


    override fun onRewardedVideoInitSuccess() {
        Log.e("ironsource ", "rewardedinitsuccess")
    }


    override fun onRewardedVideoInitFail(error: SupersonicError?) {
        Log.e("ironsource ", "rewardedinitFailure  " + error?.errorCode)
    }


    override fun onRewardedVideoAdClosed() {
        Log.e("ironsource ", "adclosed")
        // Close reports success only when the rewarded callback came first; else the video was not finished.
        EventBus.getDefault().post(if (rewarded) Events(true, "null") else Events(false, "Ad not completed"))
    }


    override fun onRewardedVideoShowFail(p0: SupersonicError?) {
        Log.e("ironsource ", "rewardedinit")
        // The placement is appended with no space, so "Home" gives "Ad failed in IronHome".
        EventBus.getDefault().post(Events(false, "Ad failed in Iron" + placement))
    }

    override fun onRewardedVideoAdRewarded(p0: Placement?) {
        Log.e("ironsource ", "videoadrewareded")
        rewarded = true
    }

    override fun onRewardedVideoAdOpened() {
        // Resetting here keeps a reward from an earlier video from making this one count as
        // completed.
        rewarded = false
    }

    override fun onVideoEnd() {
    }

    override fun onVideoStart() {
    }

    override fun onVideoAvailabilityChanged(p0: Boolean) {
    }


    /**
     * The stored placement only feeds the failure messages, since showRewardedVideo takes no
     * placement.
     */
    fun play(placement: String) {
        this.placement = placement
        Log.e("ironsource ", "Placementname  " + placement)
        Log.e("ironsource", "  mMediationAgent?.isRewardedVideoAvailable  " + mMediationAgent?.isRewardedVideoAvailable)


        if (mMediationAgent != null && mMediationAgent?.isRewardedVideoAvailable!!) {

            mMediationAgent?.showRewardedVideo()
            Log.e("ironsource", "AdAVailable")

        } else if (mMediationAgent != null && !mMediationAgent?.isRewardedVideoAvailable!!) {

            Log.e("ironsource", "AdNotAVailable")
            // For placement "Home" the message is "Ad not found .Home".
            EventBus.getDefault().post(Events(false, "Ad not found ." + placement))
        }

    }


    private fun startIronSourceInitTask() {
        object : AsyncTask<Void, Void, String>() {
            override fun doInBackground(vararg params: Void): String? {
                // Fetching the advertising ID blocks, so it runs in doInBackground, and
                // onPostExecute then uses it on the main thread.
                return AdvertisingIdClient.getAdvertisingIdInfo(activity).id
            }

            override fun onPostExecute(advertisingId: String?) {
                var advertisingId = advertisingId
                Log.e("ironsource", "advertisingId " + advertisingId)
                // TextUtils.isEmpty is true for both null and "", so either falls back to the
                // fixed user ID.
                if (TextUtils.isEmpty(advertisingId)) {
                    advertisingId = FALLBACK_USER_ID
                }
                initIronSource(APP_KEY, advertisingId)
            }
        }.execute()
    }


    private fun initIronSource(appKey: String, userId: String?) {
        Log.e("ironsource ", "initializing")

        // The listener is set before initRewardedVideo so that the init callbacks reach this
        // object.
        mMediationAgent?.setRewardedVideoListener(this)
        mMediationAgent?.initRewardedVideo(activity, appKey, userId)
    }

}
