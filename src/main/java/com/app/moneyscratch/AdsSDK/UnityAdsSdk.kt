/*
 * Shows Unity Ads for one placement and turns the outcome into EventBus Events. The constructor
 * registers this object as listener and initializes the SDK. load, or init once the SDK is already
 * initialized, requests the placement and shows it at once if it is ready. Otherwise
 * onUnityAdsReady shows it later, but only while loadRequested is set. A completed ad posts true
 * through end, and a skipped or failed finish, an SDK error, or a ready callback that finds the ad
 * not ready posts false. After a finish the listener is removed until load or init adds it again.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.util.Log

import com.app.moneyscratch.EventBus.Events
import com.tapjoy.TJAdUnitJSBridge
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

import org.greenrobot.eventbus.EventBus

class UnityAdsSdk: IUnityAdsListener, TJAdUnitJSBridge.AdUnitAsyncTaskListner {
    private val unityGameID = "YOUR_UNITY_GAME_ID"
    private val testMode = true

    var placement : String? = null
    /**
     * Gates showing from onUnityAdsReady: set by load and at construction, cleared when an ad
     * starts.
     */
    private var loadRequested : Boolean = true


    lateinit var activity: Activity
    lateinit var context : Context


    constructor(activity: Activity, context: Context, placement: String) {
        this.activity = activity
        this.context = context
        this.placement = placement
        init(placement)
    }

    /**
     * The listener is added before initialize, so callbacks raised during initialization reach
     * this object.
     */
    fun init(placement: String) {
        UnityAds.addListener(this)

        UnityAds.initialize(activity, unityGameID, this , false)

        if (UnityAds.isInitialized()) {
            UnityAds.addListener(this)
            UnityAds.load(placement)
            UnityAds.show(activity, placement)
    }

        Log.e("unityAds", "initlizing")

}


    override fun onUnityAdsStart(p0: String?) {
        Log.e("unityAds  ", "onUnityAdsStart")
        // Clearing the flag stops later ready callbacks from showing the placement again.
        loadRequested = false
    }

    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        // COMPLETED goes to end and posts true; any other state, such as SKIPPED or ERROR, posts
        // false through onComplete. placementId!! throws if the SDK passes null.
        if (result == UnityAds.FinishState.COMPLETED) end(placementId!!) else onComplete(false)
        // No further callbacks arrive until load or init adds the listener again.
        UnityAds.removeListener(this)
        Log.e("unityAds  ", "onUnityAdfinish")
    }
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        Log.e("unityAds ", "$message" + " aderror ")
        // Every SDK error posts false with the current placement name, even while no show is
        // requested.
        EventBus.getDefault().post(Events(false, "Ad error Unity $placement"))
    }

    override fun onUnityAdsReady(placementId: String?) {
        Log.e("unityAds ", "$placementId" + " onUnityAdsReady $placement")
        // Only the stored placement is shown, and only while a show is requested (until an ad starts).
        // When it is not ready it posts false, so subscribers move on.
        if (!loadRequested || placementId != placement) return
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(activity, placement)
        } else {
            Log.e("unityAds ", "not ready")
            EventBus.getDefault().post(Events(false, "Ad not found ." + placement))
        }
    }

    fun load(placement: String) {
        loadRequested = true
        this.placement = placement
        Log.e("unityAds  ", "loading")
        UnityAds.addListener(this)
        UnityAds.load(placement)
        // If the placement is already ready it is shown here; otherwise the show waits for
        // onUnityAdsReady.
        if (UnityAds.isReady(placement)) {
            Log.e("unityAds", "isReady")
            UnityAds.show(activity, placement)
        } else if (!UnityAds.isReady(placement)) {
            Log.e("unityAds", "isnotReady")
        }
    }

    /**
     * Belongs to the Tapjoy listener interface and is also called from onUnityAdsFinish, where it
     * only ever gets false.
     */
    override fun onComplete(result: Boolean) {
        Log.e("unityAds ", "$result" + " onComplete ")
        if (!result) {
            EventBus.getDefault().post(Events(result, "Ad not completed"))
        } else {
            EventBus.getDefault().post(Events(result, "null"))
        }
    }

    /**
     * Reports a completed ad as success.
     */
    fun end(placementId: String) {
        EventBus.getDefault().post(Events(true, "null"))
        Log.e("onUnityAdsFinish ", placementId)
    }
}
