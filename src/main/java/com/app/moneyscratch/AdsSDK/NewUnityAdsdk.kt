package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.view.View

import com.app.moneyscratch.EventBus.Events
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MediationMetaData
import com.unity3d.ads.metadata.PlayerMetaData

import org.greenrobot.eventbus.EventBus

/**
 * Shows the Unity placement passed in as soon as it becomes ready, and reports its end on EventBus.
 */
class NewUnityAdsdk(var activity: Activity, var context: Context, var placement: String) : View.OnClickListener,
    IUnityAdsListener {

    private val unityGameID = "YOUR_UNITY_GAME_ID"
    /** Test ads only in a debuggable build. */
    private val testMode = activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    /**
     * Rises by one on each show: 1 for the first show, 2 for the next.
     */
    private var ordinal = 1

    init {

        init(placement)
    }

    private fun init(placement: String) {
        UnityAds.setDebugMode(true)
        // The listener must be registered before initialize so ready events are not missed.
        UnityAds.addListener(this)
        UnityAds.initialize(activity, unityGameID, testMode)

        // commit() writes synchronously, so the game id is stored before init() returns.
        val sharedPreferences = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("gameId", unityGameID)
        editor.commit()

        Log.e("unityads", "initiliazed")

    }

    fun load(placement: String) {
        this.placement = placement

        // Only re-adds the listener; it neither loads nor shows an ad.
        if (UnityAds.isInitialized()) {
            if (UnityAds.isReady()) {
                UnityAds.addListener(this)
            }
        }
    }

    override fun onClick(view: View?) {
        Log.e("unityads", "oncliked" + view)
    }

    override fun onUnityAdsReady(placementId: String?) {
        Log.e("unityads", "onadready" + placementId + "+++++++")
        if (placementId != placement) return

        val playerMetaData = PlayerMetaData(activity)
        playerMetaData.setServerId("rikshot")
        playerMetaData.commit()

        val mediationMetaData = MediationMetaData(activity)
        mediationMetaData.setOrdinal(ordinal++)
        mediationMetaData.commit()

        UnityAds.show(activity, placementId)
    }

    override fun onUnityAdsStart(placementId: String?) {
        Log.e("unityads", "onstarted" + placementId)

    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        Log.e("unityads", "onerror" + error)
        EventBus.getDefault().post(Events(false, "Ad error Unity $placement"))
        UnityAds.removeListener(this)
    }

    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        Log.e("unityads", "onfinished" + placementId)
        // Once this ad has ended its listener goes, so the next ad the SDK readies is not shown too.
        EventBus.getDefault().post(if (result == UnityAds.FinishState.COMPLETED) Events(true, "null") else Events(false, "Ad not completed"))
        UnityAds.removeListener(this)

    }


    private fun unityshow(placementId: String) {}


}
