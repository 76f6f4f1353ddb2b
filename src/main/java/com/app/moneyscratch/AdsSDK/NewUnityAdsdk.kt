package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View

import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MediationMetaData
import com.unity3d.ads.metadata.PlayerMetaData

/**
 * Shows a Unity ad as soon as any placement becomes ready; the placement value passed in is only
 * stored.
 */
class NewUnityAdsdk(var activity: Activity, var context: Context, var placement: String) : View.OnClickListener,
    IUnityAdsListener {

    private val unityGameID = "YOUR_UNITY_GAME_ID"
    private val testMode = true
    /**
     * Rises by one on each ready callback: 1 for the first show, 2 for the next.
     */
    private var ordinal = 1

    init {

        init(placement)
    }

    private fun init(placement: String) {
        UnityAds.setDebugMode(true)
        // The listener must be registered before initialize so ready events are not missed.
        UnityAds.addListener(this)
        UnityAds.initialize(activity, unityGameID, true)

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

    override fun onClick(p0: View?) {
        Log.e("unityads", "oncliked" + p0)
    }

    override fun onUnityAdsReady(placementId: String?) {
        Log.e("unityads", "onadready" + placementId + "+++++++")

        val playerMetaData = PlayerMetaData(activity)
        playerMetaData.setServerId("rikshot")
        playerMetaData.commit()

        val mediationMetaData = MediationMetaData(activity)
        mediationMetaData.setOrdinal(ordinal++)
        mediationMetaData.commit()

        // Shows the placement that just became ready, not the stored one.
        UnityAds.show(activity, placementId)
    }

    override fun onUnityAdsStart(placementId: String?) {
        Log.e("unityads", "onstarted" + placementId)

    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        Log.e("unityads", "onerror" + error)
    }

    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        Log.e("unityads", "onfinished" + placementId)

    }


    private fun unityshow(placementId: String) {}


}
