/*
 * Wraps Tappx interstitial and banner ads for one activity and reports their results to
 * subscribers through EventBus. The interstitial is created lazily with this object as its
 * listener and set to auto-show, so loadAd alone leads to display. Dismissal posts Events(true)
 * and a load failure posts Events(false). loadBannerAd stores a display time, places a single
 * banner in the activity's viewGroup container and loads it. onBannerLoaded posts
 * BannerEvents(true), then destroys the banner after that time and posts BannerEvents(false), so
 * loadBannerAd must run before any banner callback that reads the time.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.R
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxBanner
import com.tappx.sdk.android.TappxBannerListener
import com.tappx.sdk.android.TappxInterstitial
import com.tappx.sdk.android.TappxInterstitialListener

import org.greenrobot.eventbus.EventBus

/**
 * This one object is the listener for both ad kinds, so interstitial and banner callbacks all
 * arrive here and share its fields.
 */
class TappxInterstitialSDK(context: Context, activity: Activity):
    TappxInterstitialListener, TappxBannerListener
{
    lateinit var context: Context
    lateinit var apiKey : String
    var tappxInterstitial: TappxInterstitial? = null
    var bannerContainer: ConstraintLayout? = null
    var tappxBanner: TappxBanner? = null
    lateinit var event : String
    // Banner display time in milliseconds, set only by loadBannerAd and read as the destroy delay
    // in onBannerLoaded.
    var time:Int? =null
    var type : String? = null


    init {
        this.context = context
        // Looked up once from the activity layout; if that layout has no viewGroup this stays null
        // and loadBannerAd throws on its !! calls.
        bannerContainer = activity.findViewById(R.id.viewGroup)
        this.apiKey  = "YOUR_TAPPX_APP_KEY"


    }

    fun getTappxInterstitialInstance(): TappxInterstitial {
        // Cache instance to prevent creating multiple instances of an Ad
        if (tappxInterstitial != null) return tappxInterstitial as TappxInterstitial

        tappxInterstitial =
            TappxInterstitial(context, apiKey)
        tappxInterstitial!!.setListener(this)
        // With auto-show on, the SDK displays the interstitial as soon as it finishes loading,
        // without a call to showAd.
        tappxInterstitial!!.setAutoShowWhenReady(true)
        return (tappxInterstitial as TappxInterstitial)
    }

    fun loadAd(): Unit {
        if (tappxInterstitial != null) {
            Log.e("TAPPX","loadingad")
            tappxInterstitial!!.loadAd()

        } else {
            // The instance gets its listener when created, whether here or through isReady.
            tappxInterstitial = getTappxInterstitialInstance()
            tappxInterstitial!!.loadAd()
        }
    }

    // A call before loadAd creates a fresh instance that has not loaded yet, so it reports false.
    fun isReady(): Boolean {
        if (tappxInterstitial != null) {
            return tappxInterstitial!!.isReady
        } else {
            tappxInterstitial = getTappxInterstitialInstance()
            return tappxInterstitial!!.isReady
        }
    }

    // Does nothing when no interstitial has been created yet.
    fun showAd(){
        if (tappxInterstitial != null) {
            Log.e("TAPPX","showingad")
            tappxInterstitial!!.show()
        }
    }

    fun getTappxBannerInstance(): TappxBanner {
        // Cache instance to prevent creating multiple instances of an Ad
        if (tappxBanner != null) return tappxBanner as TappxBanner

        tappxBanner = TappxBanner(context, apiKey)
        // The listener is not set here; loadBannerAd attaches it on every call.
        tappxBanner!!.adSize = TappxBanner.AdSize.BANNER_320x50
        return tappxBanner as TappxBanner
    }

    fun loadBannerAd(time:Int): Unit {
        // Converts seconds to milliseconds, for example 15 becomes 15000.
        this.time =  time * 1000
        Log.d("TAPPX ", "loadBannerAd")
        tappxBanner = getTappxBannerInstance()
        tappxBanner!!.listener = this
        // Clears the container first, so it holds at most one banner view.
        bannerContainer!!.removeAllViews()
        tappxBanner!!.refreshTimeSeconds = 45
        bannerContainer!!.addView(tappxBanner)
        tappxBanner!!.loadAd()

    }

    override fun onBannerExpanded(p0: TappxBanner?) {
        Log.e("TAPPX ", "onBannerExpanded")
    }

    override fun onBannerLoadFailed(p0: TappxBanner?, p1: TappxAdError?) {
        Log.e("TAPPX ", "onBannerLoadFailed")
        // Only reports the failure; the banner view stays in the container.
        EventBus.getDefault().post(BannerEvents(false,"Banner Ad failed in   p0?.destroy"))
    }

    override fun onBannerLoaded(banner: TappxBanner?) {
        Log.e("TAPPX ", "onBannerLoaded")
        EventBus.getDefault().post(BannerEvents(true,"null"))
        // Handler() with no arguments uses the looper of the thread running this callback, so the
        // destroy step runs on that same thread.
        val handler = Handler()
        // Throws if loadBannerAd never set time on this object.
        val delay =  time!!.toLong()
        val runnable: Runnable = Runnable {
            run {
                banner!!.destroy()
                banner.removeAllViews()
                // A destroyed banner loads no more ads, so the next loadBannerAd builds a new one.
                tappxBanner = null
                Log.d("LOAD Tap", " $time")
                // Posted after the display time ends, so subscribers learn the banner is gone and
                // can request another.
                EventBus.getDefault().post(BannerEvents(false,"load error Inmb"))
            }
        }
        handler.postDelayed(runnable, delay)
    }

    override fun onBannerCollapsed(p0: TappxBanner?) {
        Log.e("TAPPX ", "onBannerCollapsed")
    }

    override fun onBannerClicked(p0: TappxBanner?) {
        Log.e("TAPPX ", "onBannerClicked")
    }

    override fun onInterstitialLoaded(interstitial: TappxInterstitial?) {
        Log.d("TAPPX ", "onInterstitialLoaded")
    }

    override fun onInterstitialShown(interstitial: TappxInterstitial?) {
        Log.e("TAPPX ", "onInterstitialShown")
    }

    override fun onInterstitialDismissed(interstitial: TappxInterstitial?) {
        Log.e("TAPPX ", "onInterstitialDismissed")
        // A dismissal counts as success for subscribers, whether or not the ad was clicked.
        EventBus.getDefault().post(Events(true, "null"))
    }

    override fun onInterstitialLoadFailed(
        interstitial: TappxInterstitial?,
        error: TappxAdError?
    ) {
        Log.e("TAPPX ", "onInterstitialLoadFailed"+" "+error)
        // The error text goes only to the log; subscribers get a fixed message.
        EventBus.getDefault().post(Events(false, "Ad failed in Tappx"))
    }

    override fun onInterstitialClicked(interstitial: TappxInterstitial?) {
        Log.e("TAPPX ", "onInterstitialClicked")
    }
}
