/*
 * Shows a self-refreshing 320x50 Tappx banner inside the activity's R.id.viewGroup container and
 * reports the load result as BannerEvents on EventBus. The constructor finds the container,
 * getTappxBannerInstance creates and caches the banner, and loadBannerAd configures it, attaches
 * it and starts loading. The listener callbacks then post success or failure; the interstitial and
 * type fields are only stored and returned.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.R
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxBanner
import com.tappx.sdk.android.TappxBannerListener
import com.tappx.sdk.android.TappxInterstitial

import org.greenrobot.eventbus.EventBus

/**
 * The container is looked up at construction, so the activity's layout must already be set and
 * hold a ConstraintLayout with id viewGroup, or the field stays null.
 */
class TappxBannerSdk(context: Context,activity:Activity) : TappxBannerListener {
    private var tappxInterstitial: TappxInterstitial? = null
    private var tappxBanner: TappxBanner? = null
    private var bannerContainer: ConstraintLayout? = null
    private var type: String? = null
    lateinit var event:String
    lateinit var apiKey:String
    lateinit var context: Context

    init {
        this.context=context
        bannerContainer=activity.findViewById(R.id.viewGroup)
        apiKey="YOUR_TAPPX_APP_KEY"
    }
    fun getTappxInterstitial(): TappxInterstitial? {
        return tappxInterstitial
    }

    fun setTappxInterstitial(tappxInterstitial: TappxInterstitial?) {
        this.tappxInterstitial = tappxInterstitial
    }

    fun getTappxBanner(): TappxBanner? {
        return tappxBanner
    }

    fun setTappxBanner(tappxBanner: TappxBanner?) {
        this.tappxBanner = tappxBanner
    }

    fun getBannerContainer(): ConstraintLayout? {
        return bannerContainer
    }

    fun setBannerContainer(bannerContainer: ConstraintLayout?) {
        this.bannerContainer = bannerContainer
    }



    fun getType(): String? {
        return type
    }

    fun setType(type: String?) {
        this.type = type
    }

/**
 * Lazily creates the banner with the stored context and apiKey on the first call and returns the
 * cached one afterwards, including one supplied through setTappxBanner.
 */
fun getTappxBannerInstance():TappxBanner{
      if( tappxBanner != null) {
          return tappxBanner as TappxBanner
      }else{
          tappxBanner = TappxBanner(context, apiKey)
          tappxBanner!!.setAdSize( TappxBanner.AdSize.BANNER_320x50 )
          return tappxBanner!!
      }

    }
fun loadBannerAd(){
    Log.d("TAPPX ","loadBannerAd")

        val banner = getTappxBannerInstance()
        // The size is set again because a banner passed in through setTappxBanner skips the setup
        // in getTappxBannerInstance.
        banner.setAdSize( TappxBanner.AdSize.BANNER_320x50 )
        banner.setRefreshTimeSeconds( 45 )
        banner.setListener( this )
        // A null container throws here, and a second call on the same instance passes an already
        // attached view to addView, which Android rejects with IllegalStateException.
        bannerContainer!!.addView(banner)
        banner.loadAd()
}
    override fun onBannerLoaded(banner: TappxBanner?) {
        Log.d("TAPPX ","onBannerLoaded")
        // The message is the literal text "null", not a null reference.
        EventBus.getDefault().post(BannerEvents(true,"null"))
    }

    override fun onBannerLoadFailed(p0: TappxBanner?, p1: TappxAdError?) {
        Log.d("TAPPX ","onBannerLoadFailed")
        EventBus.getDefault().post(BannerEvents(false,"Banner Ad failed in Tappx"))
    }

    override fun onBannerClicked(p0: TappxBanner?) {
        Log.d("TAPPX ","onBannerClicked")
    }

    override fun onBannerExpanded(p0: TappxBanner?) {
        Log.d("TAPPX ","onBannerExpanded")
    }

    override fun onBannerCollapsed(p0: TappxBanner?) {
        Log.d("TAPPX ","onBannerCollapsed")
    }
}
