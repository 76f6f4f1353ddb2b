/*
 * Runs one scratch-card round: it asks the view model for the card result, lets the user scratch
 * the main, bonus or diamond layer, then shows a win or loss frame and posts the collected result
 * before returning to MainActivity. After a normal card loads, ApiCallAvailableAds fetches the ad
 * network list and showAd decides from the scratch count whether an ad is forced. getAdnet then
 * walks that list by adNetworkPriority and calls callSDK, and the SDK wrappers answer through
 * EventBus Events into onAdLoadResultAvailable, which either records the fill or moves to the next
 * network. Banners follow the same pattern with bannerDataResponse, adBannerPriority and
 * BannerEvents. The win amounts, card_id, forcedAd, doubleCoins and adWatched are shared fields
 * that these callbacks read and write, so the card response must arrive before collect can post an
 * update.
 */
package com.app.moneyscratch.ScratchModule

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.moneyscratch.R
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.Ads.BannerResponse.AdsBannerDataResponse
import com.app.moneyscratch.Ads.Response.AdReqLogResponse
import com.app.moneyscratch.Ads.Response.AdsDataResponse
import com.app.moneyscratch.Ads.Response.updateAdStatusResponse
import com.app.moneyscratch.AdsSDK.AdColonySDK
import com.app.moneyscratch.AdsSDK.AdMobSdk
import com.app.moneyscratch.AdsSDK.AppLovinSdks
import com.app.moneyscratch.AdsSDK.FyberSdk
import com.app.moneyscratch.AdsSDK.HyperMXSdk
import com.app.moneyscratch.AdsSDK.InMobiBannerSdk
import com.app.moneyscratch.AdsSDK.InMobiSDK
import com.app.moneyscratch.AdsSDK.NewIronsourcesdk
import com.app.moneyscratch.AdsSDK.NewUnityAdsdk
import com.app.moneyscratch.AdsSDK.OgurySDK
import com.app.moneyscratch.AdsSDK.TappJoyRewardedSdk
import com.app.moneyscratch.AdsSDK.TappxInterstitialSDK
import com.app.moneyscratch.AdsSDK.VungleBanner
import com.app.moneyscratch.AdsSDK.VungleSdk
import com.app.moneyscratch.AdsSDK.VungleVideoBanner
import com.app.moneyscratch.AdsSDK.Vunglenew
import com.app.moneyscratch.App
import com.app.moneyscratch.AppTour.TourGuideHelper
import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.HomeScreenModule.HomeScreen
import com.app.moneyscratch.ScratchModule.response.ScratchResponse
import com.app.moneyscratch.ScratchModule.response.ScratchUpdateDiamondCardResponse
import com.app.moneyscratch.ScratchModule.response.ScratchUpdateResponse
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.goibibo.libs.views.ScratchRelativeLayoutView
import com.google.android.material.snackbar.Snackbar
import com.renrezo.event_tracker.events.TrackableEvent
import com.inmobi.ads.InMobiBanner
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import com.supersonic.mediationsdk.sdk.Supersonic
import com.supersonic.mediationsdk.sdk.SupersonicFactory
import com.tappx.sdk.android.TappxBanner

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class ScratchActivity : AppCompatActivity(), ComponentCallbacks2 {
    /**
     * Random id per activity instance, used in the onCreate and onDestroy log lines so entries
     * from different instances can be told apart.
     */
    private val uuid: String = UUID.randomUUID().toString()

    /**
     * Root card container; onCreate sets clipToOutline on it so children are clipped to its
     * background outline.
     */
    lateinit var layout: ConstraintLayout
    lateinit var admobSdk: AdMobSdk
    lateinit var builder: AlertDialog.Builder

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Gates the back_image_view click. It starts true, turns false once the main layer passes 70%
     * scratched, and turns true again when the bonus or diamond layer passes 80%.
     */
    var canGoBack: Boolean = true


    /**
     * Copied from the response's total_scratches. showAd receives it as today_scratches, and the
     * milestone tracker events use it.
     */
    var scratch_count: Int = 0
    lateinit var viewModel: MoneyScratchViewModel
    lateinit var unityAdsSdk: NewUnityAdsdk
    /**
     * getAdnet overwrites this with the placement of the entry it is trying. doubleCoins and
     * ApiCallUpdateAdStatus receive whatever value was set last.
     */
    var placementID: String = "DEFAULT-2288932"
    /**
     * callSDK sets this from the placement type, mapping "banner_mrec" to "video", except during
     * the double-coins flow. ApiCallUpdateAdStatus reports it.
     */
    var ad_type: String = "video"
    /**
     * Set by showAd on each card. When true, the collect and next buttons take the forced-ad
     * branches, and ScratchUpdateApiCall keeps the noAdCount bookkeeping.
     */
    var forcedAd: Boolean = false
    lateinit var ironSourceeSdk: NewIronsourcesdk
    lateinit var tappxInterstitialSDK: TappxInterstitialSDK
    lateinit var hyperMXSdk: HyperMXSdk
    lateinit var appLovin: AppLovinSdks
    /**
     * Held as a nullable field; the banner path in this class goes through the SDK wrapper
     * constructors instead.
     */
    var inMobiBanner: InMobiBanner? = null
    /**
     * Groups thousands with no decimals, using the default locale's separator: 12500 formats as
     * "12,500" in an English locale.
     */
    val myFormatter = DecimalFormat("#,###")

    lateinit var lp: ConstraintLayout.LayoutParams

    //Banner
    var bannerContainer: ConstraintLayout? = null
    var tappxBanner: TappxBanner? = null
    lateinit var session: Session

    /**
     * Filled only by the banner-ads observer. getBannerAdnet checks isInitialized, so it does
     * nothing until a non-empty list has arrived.
     */
    lateinit var bannerDataResponse: ArrayList<AdsBannerDataResponse>
    /**
     * Filled only by the available-ads observer. getAdnet checks isInitialized, so it does nothing
     * until a non-empty list has arrived.
     */
    lateinit var dataResponse: ArrayList<AdsDataResponse>

    lateinit var cat: String
    lateinit var card_type: String
    lateinit var card_name: String
    /**
     * Set true by a successful ad event or unityAdCheck and false by a failed event. The collect
     * and next handlers pass it to ScratchUpdateApiCall for forced ads.
     */
    var adWatched: Boolean = false;
    /**
     * Set by doubleCoins() and never reset in this class. While true, ad events go to
     * onDoubleCoinsAdResult, callSDK leaves ad_type alone, and an exhausted network list returns
     * to the result frame.
     */
    var doubleCoins: Boolean = false
    /**
     * Error text of the most recent ad event. onAdLoadResultAvailable compares it with
     * previousAdEventErrorMessage to drop repeats.
     */
    var eventErrorMessage: String? = null
    /**
     * Id returned by the non-banner ad request log observer. It starts at 0, and AdRequestFilled
     * reports against it.
     */
    var request_id: Int? = 0
    /**
     * Same role as request_id for banner requests; onBannerEvent reports fills against it.
     */
    var requestBanner_id: Int? = 0
    var homeScreen: HomeScreen? = null
    /**
     * Network id of the ad currently requested, written by AdRequestLog and getAdnet and sent with
     * the ad status update.
     */
    var network_id = 0
    var cash_win: Double = 0.0
    var coin_win: Int = 0
    var card_id: Int? = null
    var winText: String? = null
    /**
     * Copied from the card response. The restart dialog is driven by the response flag directly,
     * not by this field.
     */
    var restart_app: Boolean = false
    lateinit var tourGuideHelper: TourGuideHelper
    var alertDialog: AlertDialog? = null

    /**
     * Index into dataResponse. It goes up when an entry is capped, when a banner entry is skipped
     * for double coins, or on a new load error. doubleCoins() resets it to 0.
     */
    var adNetworkPriority: Int = 0
    /**
     * Index into bannerDataResponse; it goes up when an entry is capped or a banner event reports
     * failure.
     */
    var adBannerPriority: Int = 0

    var isUnity: Boolean = false

    // 0 until the double-coins dialog has been offered once
    var doubleCoinsOffered: Int = 0

    var mMediationAgent: Supersonic? = null
    /**
     * Last error already acted on. callSDK resets it to "", so the first error from each newly
     * called network is never treated as a repeat.
     */
    var previousAdEventErrorMessage: String? = ""

    /**
     * Lazy so the lookup runs after setContentView. Touching it earlier would try to find the view
     * before the layout exists.
     */
    private val backImageView: View by lazy {
        findViewById<View>(R.id.back_image_view)
    }
    private val backImageProgressView: View by lazy {
        findViewById<View>(R.id.back_image_progress_view)
    }

    companion object {

        /**
         * Lives in the companion, so the flag is shared by every ScratchActivity instance rather
         * than held per screen. Every return path in onAdLoadResultAvailable after the flag is
         * taken clears it again.
         */
        private var adEventExecutionLocked = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("ScratchActivity#onCreate($uuid)")

        // The mediation agent is obtained before any SDK call because onResume and onPause forward
        // to it and the IronSource branch of callSDK passes it in.
        mMediationAgent = SupersonicFactory.getInstance();
        setContentView(R.layout.scratch_layout)

        val context: Context = this
        val activity: Activity = this
        AdColonySDK.myInstance.load(context, activity, "YOUR_ADCOLONY_ZONE_ID", false)

        val scratchTextLayout = findViewById<ScratchRelativeLayoutView>(R.id.lytScratchText)

        // The tour helper is created before the views it highlights are looked up. Both the main
        // and bonus listeners show and hide it.
        tourGuideHelper = TourGuideHelper(activity)

        val scratchView = findViewById<ScratchRelativeLayoutView>(R.id.lytScratch)
        bannerContainer = findViewById(R.id.viewGroup)

        session = Session(context)

        // Logs the session's per-ad scratch interval next to its total scratch count, the two
        // values that showAd and the collect handler read.
        Log.e(
            "scratches",
            session.getScratchCount().toString() + "======" + session.getTotalScratches()
        )
        // Both tickers get the numeric character list so value changes animate digit by digit.
        findViewById<TickerView>(R.id.text_cash)
            .setCharacterLists(TickerUtils.provideNumberList())
        findViewById<TickerView>(R.id.text_coins)
            .setCharacterLists(TickerUtils.provideNumberList())
        // The first-run tour points at the main card only while the session flag is unset; the
        // flag is set once the bonus layer is scratched.
        if (!session.IsTourShown()!!) {
            tourGuideHelper.showTourGuide(scratchView, "Scratch the card to win", 2, 2)
        }

        // Kept as a field because doubleCoins() creates and cancels a dialog from it.
        builder = AlertDialog.Builder(context)

        (application as App).getComponent().injectScratch(this)
        // viewModelFactory is filled by the injection call just above, so that call has to stay
        // before this line or the lateinit read throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)

        // Stores the id of a banner ad request so onBannerEvent can report the fill against it.
        viewModel.executeBannerAdReqLogResponse().observe(this, Observer<AdReqLogResponse> { response ->
            if (response.success) {
                Timber.d("::=> viewModel.executeAdReqLogResponse().observe success")
                requestBanner_id = response.data!!.request_id
                Log.e("AD  AdRequestLog", "success " + requestBanner_id + " network_id " + network_id + " " +response.data!!.request_id + " " + " Nn " +placementID +" " + network_id)
            } else {
                Timber.e("::=> viewModel.executeAdReqLogResponse().observe error")
            }
        })

        // Stores the id of a non-banner ad request. AdRequestFilled uses it from the ad event and
        // double-coins handlers.
        viewModel.executeAdReqLogResponse().observe(this, Observer<AdReqLogResponse> { response ->
            if (response.success) {
                Timber.d("::=> viewModel.executeAdReqLogResponse().observe success")
                request_id = response.data!!.request_id
                Log.e("AD  AdRequestLog", "success " + request_id + " network_id " + network_id + " " +response.data!!.request_id + " " + " Nn " +placementID +" " + network_id)
            } else {
                Timber.e("::=> viewModel.executeAdReqLogResponse().observe error")
            }
        })

        // A second observer on the same LiveData with the same body, so each emission is handled
        // twice and ends with the same request_id.
        viewModel.executeAdReqLogResponse().observe(this, Observer<AdReqLogResponse> { response ->
            if (response.success) {
                Timber.d("::=> viewModel.executeAdReqLogResponse().observe success")
                request_id = response.data!!.request_id
                Log.e("AD  AdRequestLog", "success " + request_id + " network_id " + network_id + " " +response.data!!.request_id + " " + " Nn " +placementID +" " + network_id)
            } else {
                Timber.e("::=> viewModel.executeAdReqLogResponse().observe error")
            }
        })
        // These extras are required: cat and card_type go to the scratch APIs, card_type is later
        // converted with toInt(), and card_name drives the layout choices below.
        cat = intent.getStringExtra("cat")
        card_type = intent.getStringExtra("card_type")
        card_name = intent.getStringExtra("card_name")

        findViewById<TextView>(R.id.txt_scratch_heading).text = card_name
        // The background is picked by exact card_name, so any name not listed, including a case or
        // spacing difference, falls back to the nuts drawable. "Diamond" is the only entry that
        // uses a mipmap.
        when (card_name) {
            "Hockey" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.hockey)
            "Baccarat" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.baccarat)
            "Thanks Giving" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.thanksgiving)
            "Chocolate Flavors" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.chocolate_flavors)
            "London" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.london)
            "Ice Cream" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.ice_cream)
            "Pastry" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.pastry)
            "Soccer" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.soccer)
            "Farm Animals" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.farm_ani)
            "Baseball" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.baseball)
            "Arcade Look" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.arcade_look)
            "Basketball" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.basketball)
            "Hotness" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.hot)
            "Independence Day" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.independence_day)
            "Poker Look" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.poker)
            "Running" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.running)
            "Diamond" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.mipmap.scratchscreen_bg)
            "Coldness" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.coldness)
            "Watermelon" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.watermelon)
            "Easters" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.easters)
            "New Delhi" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.new_delhi)
            "Dog" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.dog)
            "Cake" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.cake)
            "Cats" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.cat)
            "Chip" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.chip_flavors)
            "Golf" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.golf)
            "Lion" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.lion)
            "Nuts" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.nuts)
            "Apple" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.apple)
            "Birds" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.birds)
            "Crabs" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.crabs)
            "Water Animals" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.water_animals)
            "Paris" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.paris)
            "Pasta" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.pasta)
            "Rainy" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.rainy)
            "Sunny" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.sunny)
            "Windy" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.windy)
            "Super Bowl" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.super_bowl)
            "Candy Types" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.candy_types)
            "Roulette Look" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.roulette)
            "Soft Drink" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.soft_drink)
            "Football" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.football)
            "Christmas" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.christmas)
            "Rio-De-Janeiro" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.rio)
            "Popcorn" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.popcorn)
            "Pretzel" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.pretzel)
            "New Year" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.new_year)
            "New York" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.new_york)
            "Coffee Variations" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.coffee)
            "Beijing" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.beijing)
            "Blackjack Look" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.blackjack)
            "Giraffe" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.giraffe)
            "Brownie" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.brownie)
            "Burger" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.burger)
            "Casino" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.casino)
            "Cloudy" -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.cloudy)
            else -> findViewById<ConstraintLayout>(R.id.scratch_constraint_layout).setBackgroundResource(R.drawable.nuts)
        }

        // The guideline's layout params are kept in lp as a field.
        val guideline = findViewById<Guideline>(R.id.horScratchGuideline2)
        lp = guideline.layoutParams as ConstraintLayout.LayoutParams
        // These wrappers are built once here and reused by callSDK. The TappX interstitial wrapper
        // is rebuilt when a banner from that network is requested.
        admobSdk = AdMobSdk(context)
        appLovin = AppLovinSdks(context)
        tappxInterstitialSDK = TappxInterstitialSDK(context, activity)

        layout = findViewById(R.id.layout)


        // All three layers scratch with a stroke width of 10. The main and diamond layers use the
        // bg overlay, and the bonus layer uses bg_text_scratch.
        scratchView.setStrokeWidth(10)
        scratchView.setScratchView(R.layout.bg)
        scratchTextLayout.setStrokeWidth(10)
        findViewById<ScratchRelativeLayoutView>(R.id.lytScratchDiamond).setStrokeWidth(10)
        findViewById<ScratchRelativeLayoutView>(R.id.lytScratchDiamond)
            .setScratchView(R.layout.bg)
        scratchTextLayout.setScratchView(R.layout.bg_text_scratch)
        layout.clipToOutline = true

        val text = SpannableStringBuilder(
            "Match 3 im Symbols and win Max"
        )
        val img: ImageSpan =
            ImageSpan(context, R.mipmap.max_dollar)
        // Indices 8 and 9 cover the letters "im" in the text above, which the ImageSpan replaces
        // with the max_dollar image. Changing the sentence means moving this range too.
        text.setSpan(img, 8, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        findViewById<TextView>(R.id.win_max_static).setText(text, TextView.BufferType.SPANNABLE)

        // When offline, only the notice is shown and no card is requested, so card_id stays null
        // and collect sends no update. Banner ads are requested either way.
        if (!isInternetAvailable()) {
            dialogshow()
        } else if (isInternetAvailable()) {
            ApiCall()
        }
        ApiCallBannerAds()

        scratchView.setRevealListener(object : ScratchRelativeLayoutView.IRevealListener {
            override fun onRevealed(tv: ScratchRelativeLayoutView) {
                Log.e("revealed", "mainscratch")

                tourGuideHelper.hideTourGuide()
                // Passing true only shows the cash snackbar, and only when cash_win is above 0; it
                // does not open any result frame.
                frameScreen(true)
                // An empty branch: when cash was won, the bonus tour hint is not shown.
                if (cash_win > 0) {

                } else if (!session.IsTourShown()!!) {
                    tourGuideHelper.showTourGuide(scratchTextLayout,"Scratch the Bonus Play for more wins!!", 2, 2)
                }

            }

            override fun onRevealPercentChangedListener(stv: ScratchRelativeLayoutView, percent: Float) {
                // percent is a fraction from 0 to 1, and this callback fires repeatedly as
                // scratching goes on. Past 0.7, back is locked until the bonus layer is done and
                // the rest of the overlay is wiped.
                if (percent > 0.7) {
                    canGoBack = false
                    findViewById<FrameLayout>(R.id.frameView).visibility = View.GONE
                    scratchView.clear()

                }
                if (percent > 0.1 && percent < 0.2) {
                    tourGuideHelper.hideTourGuide()
                }
                // Each callback in this band starts its own MediaPlayer, so several quick moves
                // early in the scratch can overlap the sound.
                if (percent > 0.0 && percent < 0.1) {
                    playMusic(R.raw.scratch_sound)
                }
            }
        })

        scratchTextLayout.setRevealListener(object : ScratchRelativeLayoutView.IRevealListener {
            override fun onRevealed(tv: ScratchRelativeLayoutView) {
                Log.e("revealed", "bonusplayscratch")
                tourGuideHelper.hideTourGuide()
                session.setTourShown(true)

            }

            override fun onRevealPercentChangedListener(
                stv: ScratchRelativeLayoutView,
                percent: Float
            ) {
                // Past 80% of the bonus layer, back is allowed again. Every branch below calls
                // frameScreen(false), so the outcome does not depend on card_name or coin_win.
                if (percent > 0.8) {
                    canGoBack = true
                    scratchTextLayout.clear()
                    if (card_name == "Diamond") {
                        frameScreen(false)
                    } else if (coin_win != 0 && coin_win < 15000) {
                        frameScreen(false)
                    } else {

                        frameScreen(false)
                    }

                }
                // The tour is marked as seen as soon as the bonus scratch starts, so it is not
                // offered on later cards.
                if (percent > 0.05 && percent < 0.1) {
                    tourGuideHelper.hideTourGuide()
                    session.setTourShown(true)
                }
            }
        })

        findViewById<ScratchRelativeLayoutView>(R.id.lytScratchDiamond).setRevealListener(object :
            ScratchRelativeLayoutView.IRevealListener {
            override fun onRevealed(tv: ScratchRelativeLayoutView) {
            }

            override fun onRevealPercentChangedListener(
                stv: ScratchRelativeLayoutView,
                percent: Float
            ) {
                // The diamond layer ends the same way as the bonus layer: past 80% the result
                // frame opens and back is allowed again.
                if (percent > 0.8) {
                    canGoBack = true
                    findViewById<ScratchRelativeLayoutView>(R.id.lytScratchDiamond).clear()
                    frameScreen(false)
                }
            }
        })
        // The collect button does two jobs. With the text "Continue" it only closes the frames;
        // frameScreen(false) sets the text to "Collect" before the result is shown.
        findViewById<Button>(R.id.btn_collect).setOnClickListener {

            if (findViewById<Button>(R.id.btn_collect).text.toString() == "Continue") {
                findViewById<FrameLayout>(R.id.frameView).visibility = View.GONE
                findViewById<FrameLayout>(R.id.frame_congratulation).visibility = View.GONE
                if (!session.IsTourShown()!!) {
                    tourGuideHelper.showTourGuide(scratchTextLayout,"Scratch the Bonus Play for more wins!!", 2, 2)
                }
            } else {
                // Decision order: a Diamond card posts the diamond update. A forced ad already
                // marked watched in the session posts with true. Otherwise more than 15000 coins
                // posts without an offer. Otherwise a total of 3 or more scratches opens the
                // double-coins offer, and anything else posts plainly. Example: 12000 coins with 5
                // total scratches opens the offer.
                if (card_name == "Diamond") {
                    ApiCallDiamondUpdate()
                } else if (forcedAd) {
                    Log.e("btn_collect", session.unity.toString())
                    if (session.unity!!) {
                        Log.e("a", "a")
                        ScratchUpdateApiCall(session.unity!!)
                    } else {
                        if (coin_win > 15000) {
                            ScratchUpdateApiCall(false)
                        } else {
                            Log.e("a", "k")
                            Log.e("a", "=======" + session.totalScratches)
                            if (session.totalScratches!!.toInt() >= 3) {
                                Log.e("a", "M")
                                offerDoubleCoins()
                            } else {
                                ScratchUpdateApiCall(false)
                            }

                        }
                    }
                } else {
                    Log.e("a", "i")
                    if (coin_win > 15000) {
                        ScratchUpdateApiCall(false)
                    } else {
                        Log.e("a", "k")
                        Log.e("a", "=======" + session.totalScratches)
                        if (session.totalScratches!!.toInt() >= 3) {
                            Log.e("a", "M")
                            offerDoubleCoins()
                        } else {
                            ScratchUpdateApiCall(false)
                        }
                    }
                }
                Log.e("a", "d")
                // The congratulation frame is hidden right away, while the update request or
                // double-coins dialog started above is still pending.
                findViewById<FrameLayout>(R.id.frame_congratulation).visibility = View.GONE
            }
        }

        // Handler for the button on the loss frame. For a forced ad it passes the session's unity
        // flag when set, or else adWatched, so the status update runs only when an ad was seen.
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            if (card_name == "Diamond") {
                ApiCallDiamondUpdate()
            } else if (forcedAd) {
                if (session.unity!!) {
                    ScratchUpdateApiCall(session.unity!!)
                } else {
                    ScratchUpdateApiCall(adWatched)
                }
            } else {
                ScratchUpdateApiCall(false)
            }
            findViewById<FrameLayout>(R.id.frame_sad).visibility = View.GONE
        }

        // Leaving through this button starts MainActivity and clears the task with finishAffinity,
        // so this screen cannot be returned to with back.
        backImageView.setOnClickListener {
            if (canGoBack) {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)

                finishAffinity()
            }
        }

    }

    /**
     * isWin true only shows a snackbar for a cash win. isWin false fills the result text and picks
     * a frame: cash with no coins or any coins opens the congratulation frame, and no coins and no
     * cash opens the sad frame. The formatter always shows two decimals, so 2.5 becomes "2.50".
     */
    fun  frameScreen(isWin:Boolean){
        Log.e("cashwin", cash_win.toString())
        val formatter = NumberFormat.getNumberInstance()
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2
        if(isWin) {
            if (cash_win > 0) {
                playMusic(R.raw.test_cash_audio)
                loadImage(R.raw.cash)
                val snackbar =
                    Snackbar.make(
                        findViewById<FrameLayout>(R.id.coordinatorLayout),
                        "You Won $" + formatter.format(
                            cash_win
                        ) + " Cash", Snackbar.LENGTH_LONG
                    )

                snackbar.getView().setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.up_grad
                    )
                )
                snackbar.setActionTextColor(Color.WHITE)
                val snackbarView = snackbar.getView()
                val textViewAction =
                    snackbarView.findViewById<View>(R.id.snackbar_action) as TextView //Button Action
                val textView =
                    snackbarView.findViewById<View>(R.id.snackbar_text) as TextView //Snackbar Text
                textView.textSize = 20f
                textView.setTypeface(textViewAction.typeface, Typeface.BOLD)


                // The cast expects the snackbar's view to sit in a FrameLayout; gravity TOP moves
                // the snackbar to the top of coordinatorLayout.
                val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP

                snackbarView.layoutParams = params
                snackbar.show()

            }
        }
        if (!isWin) {
            findViewById<Button>(R.id.btn_collect).setText("Collect")
            findViewById<TextView>(R.id.coins_txt).text = winText
            if (coin_win == 0 && cash_win > 0) {
                findViewById<FrameLayout>(R.id.frameView).visibility = View.GONE
                findViewById<FrameLayout>(R.id.frame_congratulation).visibility = View.VISIBLE
                playMusicforCoinWin(R.raw.cahs_registersound)
                loadImage(R.raw.coin)

            } else if (coin_win == 0) {
                findViewById<FrameLayout>(R.id.frame_sad).visibility = View.VISIBLE
            } else {
                findViewById<FrameLayout>(R.id.frameView).visibility = View.GONE
                findViewById<FrameLayout>(R.id.frame_congratulation).visibility = View.VISIBLE
                playMusicforCoinWin(R.raw.cahs_registersound)
                loadImage(R.raw.coin)
            }
        }

    }

    /**
     * Plays one clip and stops and releases the player 3 seconds later whatever the clip's length.
     * Handler() posts to the calling thread's looper, here the main thread.
     */
    private fun playMusic(audio: Int) {
        Log.e("music", "music")
        val mp: MediaPlayer = MediaPlayer.create(this, audio)
        mp.isLooping = false
        val leftVolume = 100f
        mp.setVolume(leftVolume, leftVolume)
        mp.seekTo(0)
        mp.start()
        Handler().postDelayed({
            mp.stop()
            mp.release()
        }, 3000)
    }

    /**
     * First step of a chained sound: the register clip plays for 1 s, then coinCountingsound plays
     * for 1.5 s, then coinWinsound plays for 2 s, about 4.5 s in all. Each step releases its own
     * player before starting the next.
     */
    private fun playMusicforCoinWin(audio: Int) {
        Log.e("music", "music")
        val mp: MediaPlayer = MediaPlayer.create(this, audio)
        mp.setLooping(false)
        val leftVolume = 100f;
        mp.setVolume(leftVolume, leftVolume)
        mp.seekTo(0);
        mp.start()
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mp.stop()
                mp.release()
                coinCountingsound(R.raw.counting_moneysound)
            }
        }, 1000)
    }

    private fun coinCountingsound(audio: Int) {
        Log.e("music", "music")
        val mp: MediaPlayer = MediaPlayer.create(this, audio)
        mp.setLooping(false)
        val leftVolume = 100f;
        mp.setVolume(leftVolume, leftVolume)
        mp.seekTo(0);
        mp.start()
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mp.stop()
                mp.release()
                coinWinsound(R.raw.shared_coin_sound)
            }
        }, 1500)
    }

    private fun coinWinsound(audio: Int) {
        Log.e("music", "music")
        val mp: MediaPlayer = MediaPlayer.create(this, audio)
        mp.setLooping(false)
        val leftVolume = 100f;
        mp.setVolume(leftVolume, leftVolume)
        mp.seekTo(0);
        mp.start()
        Handler().postDelayed({
            mp.stop()
            mp.release()
        }, 2000)
    }

    /**
     * Loads the animated resource into imageView12. Both listener methods return false, so Glide
     * still does its normal display or error handling.
     */
    private fun loadImage(gif: Int) {
        Glide.with(this).asGif().load(gif).listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<GifDrawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: GifDrawable?,
                model: Any?,
                target: Target<GifDrawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
            .into(findViewById<ImageView>(
                R.id.imageView12))
    }

    /**
     * Only the first call shows the offer. Later calls post the update directly, and the flag is
     * set to 1 after either path.
     */
    fun offerDoubleCoins() {
        if (doubleCoinsOffered == 0) {
            showDoubleCoinDilaog(this, "Do you want to double your coins ?", false)
        } else {
            ScratchUpdateApiCall(false)
        }
        doubleCoinsOffered = 1
    }
    /**
     * OK starts the double-coins ad search with doubleCoins(placementID), and both coin_win
     * branches do the same. Skip posts the update with no ad. The size is set after show(): 80% of
     * the screen width and 22% of its height, so a 1080×2340 display gives 864×514.
     */
    fun showDoubleCoinDilaog(context: Context, message: String, isExit: Boolean) {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.double_coin_dialog, null)
        val okButton: Button = view.findViewById(R.id.btn_dialog_ok)
        val skipButton: Button = view.findViewById(R.id.btn_dialog_skip)
        val imageView: ImageView = view.findViewById(R.id.img_close)
        val textView: TextView = view.findViewById(R.id.et_content)
        textView.text = message
        val dialog = Dialog(context)
        dialog.setContentView(view)

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        okButton.setOnClickListener{
            if (isExit) {
                System.exit(0)
            } else {
                if (coin_win > 5000) {
                    doubleCoins(placementID)
                } else {
                    doubleCoins(placementID)
                }
            }
            dialog.dismiss()
        }

        skipButton.setOnClickListener{
            ScratchUpdateApiCall(false)
            dialog.dismiss()
        }

        dialog.show()

        val dm: DisplayMetrics = context.resources.displayMetrics
        val width: Int = dm.widthPixels
        val height: Int = dm.heightPixels
        val dialogWindowWidth = (width * 0.8).toInt()
        val dialogWindowHeight = (height * 0.22).toInt()
        val layoutParams: WindowManager.LayoutParams = dialog.window!!.attributes
        layoutParams.width = dialogWindowWidth
        layoutParams.height = dialogWindowHeight
        dialog.setCanceledOnTouchOutside(false)
        dialog.getWindow()!!
            .setAttributes(layoutParams)
    }
    /**
     * With isExit true, which is how restart() calls it, the button reads "Ok" and ends the
     * process. With false it reads "Yes" and starts the double-coins ad. The sizing matches the
     * double-coins dialog.
     */
    fun showWithOkCancel(context: Context, message: String, isExit: Boolean) {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.new_dialog, null)
        val okButton: Button = view.findViewById(R.id.btn_dialog_ok)
        val imageView: ImageView = view.findViewById(R.id.img_close)
        imageView.visibility = View.VISIBLE
        val textView: TextView = view.findViewById(R.id.et_content)
        textView.text = message
        val dialog = Dialog(context)
        if (isExit) {
            okButton.text = "Ok"

        } else {
            okButton.text = "Yes"

        }
        dialog.setContentView(view)

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        okButton.setOnClickListener {
            if (isExit) {
                System.exit(0)
            } else {
                if (coin_win > 5000) {
                    doubleCoins(placementID)
                } else {
                    doubleCoins(placementID)
                }
            }
            dialog.dismiss()
        }

        imageView.setOnClickListener{
            // Closing the restart notice only closes it; closing the double-coins offer declines the ad.
            if (!isExit) onDoubleCoinsAdResult("Cancel")
            dialog.dismiss()
        }

        dialog.show()

        val dm: DisplayMetrics = context.resources.displayMetrics
        val width: Int = dm.widthPixels
        val height: Int = dm.heightPixels
        val dialogWindowWidth = (width * 0.8).toInt()
        val dialogWindowHeight = (height * 0.22).toInt()
        val layoutParams: WindowManager.LayoutParams = dialog.window!!.attributes
        layoutParams.width = dialogWindowWidth
        layoutParams.height = dialogWindowHeight
        dialog.setCanceledOnTouchOutside(false)
        dialog.getWindow()!!
            .setAttributes(layoutParams)
    }

    private fun dialogshow() {
        showWithOk(this, "Please check your Network Connection")
    }

    /**
     * A notice with one OK button that only dismisses it. The close icon is hidden, and the window
     * is 80% wide and 25% tall.
     */
    fun showWithOk(context: Context, message: String) {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.common_dialog, null)
        val okButton: Button = view.findViewById(R.id.btn_dialog_ok)
        val imageView: ImageView = view.findViewById(R.id.img_close)
        imageView.visibility = View.GONE
        val textView: TextView = view.findViewById(R.id.et_content)
        textView.text = message
        val dialog = Dialog(context)

        dialog.setContentView(view)

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        okButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

        val dm: DisplayMetrics = context.resources.displayMetrics
        val width: Int = dm.widthPixels
        val height: Int = dm.heightPixels
        val dialogWindowWidth = (width * 0.8).toInt()
        val dialogWindowHeight = (height * 0.25).toInt()
        val layoutParams: WindowManager.LayoutParams = dialog.window!!.attributes
        layoutParams.width = dialogWindowWidth
        layoutParams.height = dialogWindowHeight
        dialog.setCanceledOnTouchOutside(false)
        dialog.getWindow()!!
            .setAttributes(layoutParams)
    }

    /**
     * Connected only when the system reports an active network that is connected; no active
     * network counts as offline.
     */
    private fun isInternetAvailable(): Boolean {
        var result = false
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        result = networkInfo != null && networkInfo.isConnected
        return result
    }

    /**
     * A Diamond card hides the main and bonus layers and the frame and shows only the diamond
     * layer before requesting its own result; other cards request by cat and card_type. The
     * observer is registered on each call, and onCreate calls this once.
     */
    fun ApiCall() {
        if (card_name == "Diamond") {
            findViewById<ScratchRelativeLayoutView>(R.id.lytScratch).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.frameView).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.win_max_static).visibility = View.INVISIBLE
            findViewById<ScratchRelativeLayoutView>(R.id.lytScratchText).visibility =
                View.INVISIBLE
            findViewById<ScratchRelativeLayoutView>(R.id.lytScratchDiamond).visibility =
                View.VISIBLE
            viewModel.hitRequestDiamondScratchApi(session.token.toString())
        } else {
            viewModel.hitScratchApi(session.token.toString(), cat, card_type, this)
        }
        viewModel.scratchResponse().observe(this, Observer<ScratchResponse> { response ->
            if (response.success) {
                Log.e("output 2", " Coins+ " + response.data!!.coin_win + " Coins")
                // For Diamond cards the win fields are filled here. The common code below sets the
                // same fields again from the same response.
                if (card_name == "Diamond") {
                    Log.e("output ", " Coins+ " + response.data!!.coin_win + " Coins")
                    findViewById<TextView>(R.id.tv_diamond).setText(myFormatter.format(response.data!!.coin_win) + " Coins")
                    cash_win = response.data!!.cash_win!!
                    coin_win = response.data!!.coin_win!!
                    card_id = response.data!!.id
                    winText = myFormatter.format(response.data!!.coin_win).toString() + " " + "Coins from Diamond Card"
                    findViewById<TextView>(R.id.coins_txt).text = winText
                }

                // A cash win shows the first background image on all three top slots and makes
                // them pulse. Otherwise the slots get images 0, 2 and 1 so they differ. Slots 4 to
                // 6 read indices 2, 1 and 3, so the response needs at least four background
                // images.
                if (response.data?.cash_win!! > 0) {
                    /*glow function is for the glowingevent of the all three images in the scratch activity*/
                    glow()
                    Glide.with(this).load(response.data!!.background_images!!.get(0).image_path)
                        .override(200, 200).into(findViewById<ImageView>(
                            R.id.imageView1))

                    Glide.with(this).load(response.data!!.background_images!!.get(0).image_path)
                        .override(200, 200).into(findViewById<ImageView>(
                            R.id.imageView2))

                    Glide.with(this).load(response.data!!.background_images!!.get(0).image_path)
                        .override(200, 200).into(findViewById<ImageView>(
                            R.id.imageView3))

                } else {
                    Glide.with(this).load(response.data!!.background_images!!.get(0).image_path)
                        .override(200, 200).into(findViewById<ImageView>(
                            R.id.imageView1))
                    Glide.with(this).load(response.data!!.background_images!!.get(2).image_path)
                        .override(200, 200).into(findViewById<ImageView>(
                            R.id.imageView2))

                    Glide.with(this).load(response.data!!.background_images!!.get(1).image_path)
                        .override(200, 200).into(findViewById<ImageView>(
                            R.id.imageView3))
                }
                Glide.with(this).load(response.data!!.background_images!!.get(2).image_path)
                    .override(200, 200).into(findViewById<ImageView>(
                        R.id.imageView4))
                Glide.with(this).load(response.data!!.background_images!!.get(1).image_path)
                    .override(200, 200).into(findViewById<ImageView>(
                        R.id.imageView5))
                Glide.with(this).load(response.data!!.background_images!!.get(3).image_path)
                    .override(200, 200).into(findViewById<ImageView>(
                        R.id.imageView6))


                cash_win = response.data?.cash_win!!
                var coinsText: String? = null

                val formatter = NumberFormat.getNumberInstance()
                formatter.minimumFractionDigits = 2
                formatter.maximumFractionDigits = 2

                // Example: 1.5 cash and 2000 coins gives "$1.50 Cash plus 2,000 Coins  from the
                // Bonus Play". With no cash and no coins, coinsText stays null and the coins text
                // is cleared.
                if (response.data?.cash_win!! > 0 && response.data?.coin_win!! > 0) {
                    winText =
                        "$" + formatter.format(response.data?.cash_win) + " Cash plus " + myFormatter.format(
                            response.data!!.coin_win
                        ) + " " + "Coins  from the Bonus Play"
                    coinsText = winText
                } else if (response.data?.cash_win!! > 0) {
                    winText = "$" + formatter.format(response.data?.cash_win) + " Cash"
                    coinsText = winText
                } else if (response.data?.coin_win!! > 0) {
                    winText =
                        myFormatter.format(response.data!!.coin_win) + " " + "Coins from the Bonus Play"
                    coinsText = winText
                }

                findViewById<TextView>(R.id.coins_txt).text = coinsText
                // A zero-coin result swaps the hidden text block to the zero background.
                if (response.data!!.coin_win == 0) {
                    findViewById<ConstraintLayout>(R.id.hidden_txt_lyt_const).background =
                        resources.getDrawable(R.drawable.zero_text_bg)
                }
                // Reports a daily-card event with the day's scratch count from the response.
                App.tracker().send(
                    TrackableEvent.DailyCard(
                        session.userId.toString(),
                        response.data!!.today_scratches.toString(),
                        "af_daily_scratch"
                    )
                )

                findViewById<TextView>(R.id.tv_scratch).setText(myFormatter.format(response.data!!.coin_win) + " Coins")
                // These fields are the source of truth for collect: ScratchUpdateApiCall sends
                // coin_win, cash_win and card_id, and showAd receives scratch_count.
                cash_win = response.data!!.cash_win!!
                coin_win = response.data!!.coin_win!!
                card_id = response.data!!.id
                scratch_count = response.data!!.total_scratches!!
                restart_app = response.restart_app
                Log.e("output 1", " Coins+ " + myFormatter.format(response.data!!.coin_win) + " Coins")
                if (card_name == "Diamond") {
                    Log.e("output ", " Coins+ " + myFormatter.format(response.data!!.coin_win) + " Coins")
                    findViewById<TextView>(R.id.tv_diamond).setText(myFormatter.format(response.data!!.coin_win) + " Coins")
                }

                // An expired-cards response shows the exit dialog and fetches no ads. Diamond
                // cards never fetch ads, and every other card starts the ad list request, which
                // leads to showAd.
                if (response.restart_app) {
                    restart()
                } else if (card_name != "Diamond") {
                    ApiCallAvailableAds()
                }

                // Milestone events fire only on exact counts, so totals such as 2 or 20 send
                // nothing.
                when (scratch_count) {
                    1 -> {
                        App.tracker().send(TrackableEvent.GamePlay(session.userId.toString(), "1st Game Play"))
                    }
                    5 -> {
                        App.tracker().send(TrackableEvent.GamePlay(session.userId.toString(), "5th Game Play"))
                    }
                    10 -> {
                        App.tracker().send(TrackableEvent.GamePlay(session.userId.toString(), "10th Game Play"))
                    }
                    15 -> {
                        App.tracker().send(TrackableEvent.GamePlay(session.userId.toString(), "15th Game Play"))
                    }
                    25 -> {
                        App.tracker().send(TrackableEvent.GamePlay(session.userId.toString(), "25th Game Play"))
                    }
                }

            } else if (!response.success) {
                // On failure, only the restart flag is acted on, and the screen keeps its scratch
                // layers with no result.
                if (response.restart_app) {
                    restart()
                }
            } else {
                Timber.e(response.success.toString())
            }
        })
    }


    /**
     * The parameter shadows the adWatched field. The session unity flag is cleared first so the
     * next card starts unmarked. The update is skipped when no card was loaded, but the observer
     * is still attached.
     */
    fun ScratchUpdateApiCall(adWatched: Boolean) {
        session.setUnity(false)
        Log.e("ScratchUpdateApiCall ", "=======" + adWatched.toString())
        if (card_id != null) {
            viewModel.hitScratchUpdateApi(
                session.token.toString(),
                coin_win,
                cash_win,
                card_id!!,
                card_type.toInt(),
                cat,
                this
            )
        }
        // A cash event is tracked only from 1.0 up: 0.75 is not tracked and 1.0 is.
        if (cash_win > 1.0 || cash_win == 1.0) {
            App.tracker().send(TrackableEvent.Cashwin(session.userId.toString(), cash_win.toString()))
        }
        viewModel.scratchUpdateResponse().observe(this, Observer<ScratchUpdateResponse> { response ->
            if (response.success) {
                // unlockCount grows by one per successful update up to 4. From then on it stays at
                // 4, and each later success sends the unlock event again.
                if (session.unlockCount!! < 4) {
                    session.setUnlockCount(session.unlockCount!! + 1)
                } else if (session.unlockCount!! == 4) {
                    App.tracker().send(TrackableEvent.UnlockEvent(session.userId.toString()))
                }
                App.tracker().send(TrackableEvent.Lifetime(session.userId.toString(), cash_win.toString(), "Lifetime of Game Play"))


                // For forced ads, a watched ad resets the no-ad streak. Otherwise the streak
                // grows, and when it reaches 30 it goes back to 0 with a tracked event.
                if (forcedAd) {
                    if (adWatched) {
                        session.setNoAdCount(0)
                    } else {
                        session.setNoAdCount(session.noAdCount!! + 1)
                        if (session.noAdCount != null && session.noAdCount!! == 30) {
                            session.setNoAdCount(0)
                            App.tracker().send(TrackableEvent.GamePlay30(session.userId.toString()))

                        }
                    }
                }


                // With a watched ad, the status update decides navigation, since
                // ApiCallUpdateAdStatus opens MainActivity on success. Without one, this method
                // stores the coins, asks the home screen to animate, and leaves right away.
                if (adWatched) {
                    ApiCallUpdateAdStatus(network_id, ad_type, "Y", placementID)
                } else {
                    session.setCoinwins(coin_win)
                    if (coin_win != 0) {
                        Log.e("abc", "abc" + coin_win)
                        HomeScreen.requiredCoinShake() }
                    if (cash_win != 0.0) {
                        Log.e("abc", "def" + cash_win)
                        HomeScreen.requiredCashShake() }
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finishAffinity()
                }
            }

        })
    }

    /**
     * card_id!! throws when the diamond result never loaded. Navigation happens only on a
     * successful response.
     */
    fun ApiCallDiamondUpdate() {
        viewModel.hitDiamondScratchUpdateApi(session.token.toString(), coin_win, card_id!!)
        viewModel.scratchDiamondUpdateResponse().observe(this, Observer<ScratchUpdateDiamondCardResponse> {
            if (it.success) {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finishAffinity()
            }
        })
    }

    /**
     * Example with a session interval of 5: today_scratches 4 gives 5 % 5 = 0, so the ad is
     * forced. today_scratches 5 gives 6 % 5 = 1, so the VungleSdk wrapper is built and forcedAd
     * stays false. An interval of 1 makes every card forced, and an interval of 0 makes the modulo
     * throw.
     */
    fun showAd(today_scratches: Int) {

        if ((today_scratches + 1) % session.getScratchCount()!! == 0 && (today_scratches + 1) != 0) {
            forcedAd = true
            Log.e("show ad -- ", "--")
            // The screen is made untouchable before the network search starts. AdRequestFilled or
            // an exhausted list in getAdnet makes it touchable again.
            disableBackActionVisibility()
            getAdnet(false)
        } else if ((today_scratches + 1) % session.getScratchCount()!! == 1 && (today_scratches + 1) != 0) {
            VungleSdk(
                applicationContext,
                getString(R.string.app_id),
                "Rewarded_Test",
                3,
                this,
                "video"
            )
            forcedAd = false
        } else {
            forcedAd = false
        }

    }

    /**
     * The loop assigns the same list on every pass, which is one assignment in effect. An empty
     * list never enters the loop, so bannerDataResponse stays uninitialized and getBannerAdnet
     * does nothing.
     */
    fun ApiCallBannerAds( ) {
        viewModel.hitAvailableBannerAdsApi(session.token.toString())
        viewModel.executeAvailableBannerAdsNetworkResponse().observe(this, Observer { response ->
            if (response.success) {
                for (i in 0..response.data!!.size - 1) {
                    bannerDataResponse = response.data!!
                }

                getBannerAdnet()
            }
        })
    }

    /**
     * Same pattern for full-screen ads. An empty list leaves dataResponse uninitialized, and
     * showAd still runs with scratch_count.
     */
    fun ApiCallAvailableAds() {
        Log.e("NETWORK NAME ", "ApiCallAvailableAds")
        viewModel.hitAvailableAdsNetworkApi(session.token.toString())
        viewModel.executeAvailableAdsNetworkResponse().observe(this, Observer { response ->
            if (response.success) {
                for (i in 0..response.data!!.size - 1) {
                    dataResponse = response.data!!
                }
                showAd(scratch_count)
            }
        })
    }


    /**
     * Walks the banner list from adBannerPriority and recurses past entries whose cap is reached.
     * Example: with entries [capped, open], index 0 is skipped and index 1 is requested. Past the
     * end of the list nothing is requested.
     */
    fun getBannerAdnet() {

        if (::bannerDataResponse.isInitialized) {
            if (adBannerPriority < bannerDataResponse.size) {

                Log.e("getBannerAdnet  --- ",
                    bannerDataResponse.get(adBannerPriority).placement_type!! + " " + bannerDataResponse.get(adBannerPriority).network!!.network_name
                )
                if (bannerDataResponse.get(adBannerPriority).cap_limit_available!!) {
                    callBannernetwork(
                        bannerDataResponse.get(adBannerPriority).network!!.network_name,
                        bannerDataResponse.get(adBannerPriority).network!!.android_app_id!!,
                        bannerDataResponse.get(adBannerPriority).placement!!,
                        bannerDataResponse.get(adBannerPriority).network!!.banner_impression_time!!,
                        bannerDataResponse.get(adBannerPriority).ads_network_id!!

                    )
                } else {
                    adBannerPriority += 1;
                    getBannerAdnet()
                }
            }
        }
    }

    /**
     * Reports the watched status for the last network. Only a successful response navigates to
     * MainActivity.
     */
    fun ApiCallUpdateAdStatus(network_id: Int, ad_type: String, watched: String, ad_ref: String) {

        viewModel.hitUpdateAdStatusNetworkApi(
            session.token.toString(),
            network_id,
            ad_type,
            watched,
            ad_ref
        )
        viewModel.executeUserUpdateAdResponse().observe(this, Observer { response ->
            if (response.success) {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)

                finishAffinity()
            }

        })


    }


    /**
     * network_id and placementID are written before the cap check, so a skipped entry's values
     * stay until the next entry overwrites them. For double coins, banner placements are skipped
     * as well. Past the end of the list, touch is restored, and during double coins the result
     * frame comes back so the user can still collect.
     */
    fun getAdnet(forDoubleCoins:Boolean) {
        Timber.e("called getAdnet() currentPriority=$adNetworkPriority")
        if (::dataResponse.isInitialized) {
            if (dataResponse.size > 0) {
                if (adNetworkPriority < dataResponse.size) {
                    network_id = dataResponse.get(adNetworkPriority).ads_network_id!!
                    placementID = dataResponse.get(adNetworkPriority).placement!!

                    if (dataResponse.get(adNetworkPriority).cap_limit_available!!) {
                        if (forDoubleCoins) {
                            if (dataResponse.get(adNetworkPriority).placement_type!! == "banner") {
                                adNetworkPriority += 1;
                                getAdnet( true)
                            } else {
                                callSDK(
                                    dataResponse.get(adNetworkPriority).network!!.network_name,
                                    dataResponse.get(adNetworkPriority).network!!.android_app_id!!,
                                    dataResponse.get(adNetworkPriority).placement!!,
                                    dataResponse.get(adNetworkPriority).placement_type!!,
                                    dataResponse.get(adNetworkPriority).ads_network_id!!
                                )
                            }
                        } else {

                            callSDK(
                                dataResponse.get(adNetworkPriority).network!!.network_name,
                                dataResponse.get(adNetworkPriority).network!!.android_app_id!!,
                                dataResponse.get(adNetworkPriority).placement!!,
                                dataResponse.get(adNetworkPriority).placement_type!!,
                                dataResponse.get(adNetworkPriority).ads_network_id!!
                            )
                        }


                    }else{
                        adNetworkPriority += 1;
                        getAdnet( forDoubleCoins)
                    }
                }else {
                Log.e("NETWORK else ", dataResponse.size.toString() + "------ " + adNetworkPriority)
                enableBackActionVisibility()
                if (doubleCoins) frameScreen(false)
            }
            }
        }
    }


    /**
     * The request is logged as a banner before the SDK call so the banner observer can store
     * requestBanner_id for the later fill report. Names not matched start nothing, and the InMobi
     * branch needs a numeric placement for toLong().
     */
    private fun callBannernetwork(
        network_name: String?,
        appId: String,
        placement: String,
        time: Int,
        net_id: Int
    ) {
        Log.e(" callBannernetwork", placement +" " +network_name)
        AdRequestLog(net_id, placement,true)
        Log.e("callBannernetwork ", appId + " " + placement)
        when (network_name) {
            "Vungle" -> {
                Log.e("banner", "vungle")
                VungleBanner(applicationContext, appId, placement, 2, this, "banner", time)
            }
            "Fyber" -> {
                Log.e("banner", "fyber")
                FyberSdk(this, "YOUR_FYBER_APP_ID", "banner", time)
            }
            "InMobi" -> {
                Log.e("banner", "inmobi")
                InMobiBannerSdk(this, placement.toLong(), this, "banner", time)
            }
            "TappX" -> {
                Log.e("banner", "tappx")
                tappxInterstitialSDK = TappxInterstitialSDK(this, this)
                tappxInterstitialSDK.loadBannerAd(time)
            }
        }
    }

    /**
     * Locks the screen, clears the last error so this network's first error counts, and logs the
     * request. Each network_name maps to one wrapper. For AdMob, "video" picks the rewarded
     * display and anything else the interstitial; for TappX, only "banner" loads a banner.
     */
    private fun callSDK(
        network_name: String?,
        appId: String,
        placement: String,
        type: String,
        net_id: Int
    ) {
        Log.e("NETWORK callSDK ", placement + " " + network_name)
        Log.e("type", type + "===========" + placement)
        disableBackActionVisibility()
        previousAdEventErrorMessage = ""
        AdRequestLog(net_id, placement,false)
        if (!doubleCoins) {
            if (type == "banner_mrec") {
                ad_type = "video"
            } else {
                ad_type = type
            }
        }
        when (network_name) {
            "Vungle" -> {
                if (type == "banner_mrec") {
                    VungleVideoBanner(applicationContext, appId, placement, 2, this, type)
                } else {
                    Vunglenew(applicationContext, "YOUR_VUNGLE_APP_ID", placement, type)
                    Log.e("Vunglureads", appId + "====" + placement)
                }
            }
            "AppLovin" -> {
                appLovin.display(placement)
            }
            "Adcolony" -> {
                AdColonySDK.myInstance.load(this, this, placement, true)

            }
            "TappX" -> {
                if (type == "banner") {
                    tappxInterstitialSDK.loadBannerAd(12)
                } else {
                    Log.e("TAPPX", "tappxinterstitial")
                    tappxInterstitialSDK.loadAd()
                    tappxInterstitialSDK.showAd()
                }
            }
            "UnityAds" -> {
                unityAdsSdk = NewUnityAdsdk(this, this, placement)
            }
            "Tapjoy" -> {
                TappJoyRewardedSdk(this, placement)
            }
            "HyperMX" -> {
                hyperMXSdk = HyperMXSdk(this, appId, placement)
            }
            "Fyber" -> {
                FyberSdk(this, placement, type, 0)
            }
            "Ogury" -> {
                OgurySDK(this, placement, type)
            }
            "InMobi" -> {
                Log.e("inmobipl", placement.toLong().toString())
                InMobiSDK(this, placement.toLong(), this, type)


            }
            "IronSource" -> {
                ironSourceeSdk =
                    NewIronsourcesdk(this, this, "YOUR_IRONSOURCE_APP_KEY", mMediationAgent, placement)
                ironSourceeSdk.play(placement)
            }
            "AdMob" -> {
                if (type == "video") {
                    admobSdk.displayRewarded(true, placement)
                } else {
                    admobSdk.displayInterstitial(true, placement)
                }

            }
        }
    }

    /**
     * Builds the reminder and shows it, then hides it again when the stored checkbox preference is
     * set. Ticking the box updates the preference immediately.
     */
    private fun showDialog() {
        val builder = AlertDialog.Builder(this)

        val dialogView = layoutInflater.inflate(R.layout.donotshowdialog, null)

        val checkBox = dialogView.findViewById<View>(R.id.checkBox) as CheckBox
        builder.setTitle("")
        builder.setMessage("Please make sure to complete the ad for continued winnings and free plays!")
        builder.setView(dialogView)
        builder.setPositiveButton("OK", DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        alertDialog = builder.create()
        alertDialog?.show()
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked) {
                storeDialogStatus(true)
            } else {
                storeDialogStatus(false)
            }
        }
        if (getDialogStatus()) {
            alertDialog?.hide()
        } else {
            alertDialog?.show()
        }
    }

    /**
     * The checkbox state lives in the "CheckItem" preferences file under "item", false by default.
     */
    private fun getDialogStatus(): Boolean {
        val preferences = getSharedPreferences("CheckItem", MODE_PRIVATE)
        return preferences.getBoolean("item", false)
    }

    private fun storeDialogStatus(isChecked: Boolean) {
        val editor = getSharedPreferences("CheckItem", MODE_PRIVATE).edit()
        editor.putBoolean("item", isChecked)
        editor.apply()
    }

    private fun makeToast(message: String)
    {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The text "null" means the ad finished: it comes from a null error message through
     * toString(), or from unityAdCheck. Coins are doubled, so 3000 becomes 6000 and 3000 is
     * reported as additional. An incomplete or cancelled ad returns to the result frame. Any other
     * error moves to the next network unless it repeats the last one.
     */
    private fun onDoubleCoinsAdResult(message: String) {
        Log.e("EVENT  ", "getMessage test  $message")


        if (message=="null"){
            AdRequestFilled(request_id!!)
            Log.e("coinwinhalf", ">>>>>" + coin_win)
            coin_win *= 2
            val result=(coin_win / 2).toString()

            App.tracker().send(TrackableEvent.TotalAdCounts(session.userId.toString(),"Total Ad Counts"))
            App.tracker().send(TrackableEvent.AdditionalCoins(session.userId.toString(), result,"Additional Coins"))

            Log.e("userid",session.userId.toString())
            Log.e("coinwinhalf", "=========" + coin_win)
            Log.e("coinwinhalf", "===========" + (coin_win / 2).toString())
            // A forced ad passes the adWatched field so the status update runs after the update;
            // otherwise the update goes through the plain path.
            if (forcedAd) ScratchUpdateApiCall(adWatched) else ScratchUpdateApiCall(false)
        } else{
            if (message.equals("Ad not completed") || (message.equals("Cancel"))) {
                if(request_id!=null){
                    AdRequestFilled(request_id!!)
                    App.tracker().send(TrackableEvent.TotalAdCounts(session.userId.toString(),"Total Ad Counts"))
                }
                frameScreen(false)

            } else {
                // The comparison uses "D" plus the incoming message, but the stored value uses
                // eventErrorMessage. The two match when this is called from the event handler.
                if (previousAdEventErrorMessage.equals("D" + message, ignoreCase = false)) {
                    Log.e("ApiCallAvailableAds ", "getMessage equal" +previousAdEventErrorMessage)
                } else {
                    previousAdEventErrorMessage = "D" + eventErrorMessage
                    Log.e("ApiCallAvailableAds ", "getMessage adNetworkPriority" +previousAdEventErrorMessage)
                    Log.e("InMobiSDK","elsecase")
                    adNetworkPriority += 1
                    getAdnet(true)
                }
            }
        }
    }

    //GlowingEffect of all the three images
    private fun glow() {
        // Each image runs its own endless set: alpha 0.5 to 0.1, then 1.0 to 1.5, each for 300 ms.
        // The set restarts itself from onAnimationEnd until the activity is destroyed, and
        // separate try blocks keep one failure from stopping the other images.
        try {
            val buttonEffect = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.imageView1), "alpha", 0.5f, 0.1f
            )
            buttonEffect.setDuration(300)
            val buttonEffect2 = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.imageView1), "alpha", 1.0f, 1.5f
            )
            buttonEffect2.setDuration(300)
            val bounce = AnimatorSet()
            bounce.play(buttonEffect2).after(buttonEffect)
            bounce.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isDestroyed) bounce.start()
                }
            })
            bounce.start()
        } catch (ex: Exception) {
            Timber.e(ex.toString())
        }
        try {
            val buttonEffect = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.imageView2), "alpha", 0.5f, 0.1f
            )
            buttonEffect.setDuration(300)
            val buttonEffect2 = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.imageView2), "alpha", 1.0f, 1.5f
            )
            buttonEffect2.setDuration(300)
            val bounce = AnimatorSet()
            bounce.play(buttonEffect2).after(buttonEffect)
            bounce.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isDestroyed) bounce.start()
                }
            })
            bounce.start()
        } catch (ex: Exception) {
            Timber.e(ex.toString())
        }
        try {
            val buttonEffect = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.imageView3), "alpha", 0.5f, 0.1f
            )
            buttonEffect.setDuration(300)
            val buttonEffect2 = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.imageView3), "alpha", 1.0f, 1.5f
            )
            buttonEffect2.setDuration(300)
            val bounce = AnimatorSet()
            bounce.play(buttonEffect2).after(buttonEffect)
            bounce.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isDestroyed) bounce.start()
                }
            })
            bounce.start()
        } catch (ex: Exception) {
            Timber.e(ex.toString())
        }


    }

    /**
     * Turns on the double-coins routing and restarts the network search from the top of the list,
     * skipping banner placements.
     */
    private fun doubleCoins(placementID: String) {
        doubleCoins = true
        builder.create().cancel()
        adNetworkPriority = 0;
        getAdnet( true)

    }

    /**
     * Uses the isExit form, so pressing Ok ends the whole process.
     */
    private fun restart() {
        showWithOkCancel(this, "Your current cards have expired. Please restart the app for better winning experience!", true)
    }

    /**
     * onResume runs many times, so the isRegistered check prevents a second registration.
     * Unregistering happens only in onDestroy, so ad events still arrive while the screen is
     * paused.
     */
    override fun onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onResume()
        if (mMediationAgent != null) {
            mMediationAgent?.onResume(this);
        }
    }

    /**
     * Forwards the pause to the mediation agent to match the onResume call.
     */
    override fun onPause() {
        super.onPause()
        if (mMediationAgent != null) {
            mMediationAgent?.onPause(this);
        }
    }

    /**
     * Marks the ad as watched both on this screen and in the session, which the collect and next
     * handlers read. During double coins it also completes that flow as a success.
     */
    private fun unityAdCheck() {
        Log.e("EVENT  ", "getMessage unityAdCheck")
        adWatched = true
        session.setUnity(true)
        Log.e("EVENT  ", "getMessage unityAdCheck " + session.unity + doubleCoins)
        App.tracker().send(TrackableEvent.AdView(session.userId.toString(), "Lifetime of Ads"))
        if (doubleCoins) {
            Log.e("EVENT  ", "getMessage doubleCoins  $doubleCoins")
            onDoubleCoinsAdResult("null")
        }
    }

    /*
     * Handles the result of an ad load; when the ad was not loaded, the next network is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdLoadResultAvailable(event: Events) {
        // While another event is being handled, this one is dropped, but touch is restored so the
        // screen does not stay locked.
        if (adEventExecutionLocked) {
            Timber.d("adEventIsBlocked; return;")
            Log.e("adstatus","adeventlocked")
            enableBackActionVisibility()
            return;
        }
        adEventExecutionLocked = true

        Timber.d("event.success " + event.success)
        Timber.d("event.errorMessage " + event.errorMessage)

        eventErrorMessage = event.errorMessage

        // During double coins, every event, success or not, goes to onDoubleCoinsAdResult, and the
        // normal fill and retry logic below is skipped.
        if (doubleCoins) {
            Timber.d("itsDoubleCoins; " + event.errorMessage)
            onDoubleCoinsAdResult(eventErrorMessage.toString())
            Log.e("adstatus","doublecoins")
            adEventExecutionLocked = false
            return;
        }


        Timber.d("notDoubleCoins; " + event.errorMessage)
        // A success records the fill, which also restores touch through AdRequestFilled, and
        // tracks the view. No further network is tried.
        if (event.success) {
            Timber.d("event.adRequestFilled because success=" + event.success)
            Log.e("errormessage", event.success.toString())
            adWatched = true;
            Log.e("adstatus","message")
            AdRequestFilled(request_id!!)

            App.tracker().send(TrackableEvent.AdView(session.userId.toString(), "Lifetime of Ads"))
            App.tracker().send(TrackableEvent.TotalAdCounts(session.userId.toString(), "Total Ad Counts"))

            adEventExecutionLocked = false;

            return;
        }

        Timber.d("event.error because success=" + event.success)
        adWatched = false;

        // An incomplete ad is reported as filled but not watched, and no other network is tried.
        if (event.errorMessage == "Ad not completed") {
            Timber.d("event.error adNotCompleted" )
            AdRequestFilled(request_id!!)
            Log.e("adstatus","errormessage")
            adEventExecutionLocked = false

            return;
        }

        Timber.d("'" + previousAdEventErrorMessage + "' =?= '" + eventErrorMessage + "'")
        // A repeat of the last handled error is ignored. Example: network A fails with "timeout",
        // which is stored, and B is called. callSDK resets the stored value, so B's own "timeout"
        // still advances, but a second identical error before the next callSDK does not.
        if (previousAdEventErrorMessage.equals(
                eventErrorMessage,
                ignoreCase = false
            )
        ) {
            adEventExecutionLocked = false;
            return;
        }

        previousAdEventErrorMessage = eventErrorMessage
        Timber.d("updated previousAdEventErrorMessage with '" + previousAdEventErrorMessage + "'")

        adEventExecutionLocked = false;
        Log.e("adstatus", "else")
        // Moves to the next entry and searches again with the screen locked. getAdnet restores
        // touch if the list is exhausted.
        adNetworkPriority++
        Timber.d("requestingNextAd on thread " + Thread.currentThread().name)
        Timber.d(
            "requestingNextAd for priority; adNetworkPriority='" + adNetworkPriority + "', adBannerPriority='" + adBannerPriority + "'"
        )
        adEventExecutionLocked = false;

        disableBackActionVisibility()
        getAdnet( false)

    }


    /**
     * A failed banner tries the next banner entry, and a filled one is reported against
     * requestBanner_id. The error-text check at the end only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerEvent(event: BannerEvents) {
        Log.e("banneradsstatus", "adrequestfilled")
        if (!event.success) {
            Log.e("banneradsstatus", "falsenextntwrk")
            adBannerPriority += 1
            getBannerAdnet()
        } else {
            Log.e("banneradsstatus", "adrequestfilled")
            Log.e("banneradsstatus", "filled")
            AdRequestFilled(requestBanner_id!!)
        }
        if (event.errorMessage == "load error Inmob" || event.errorMessage == "load error" || event.errorMessage == "Banner Ad failed in   p0?.destroy" || event.errorMessage == "Ad failure fyber") {
            Log.e("banneradsstatus", "netwrk")
        }
    }

    //Ad Meadiation
    fun AdRequestLog(network_id: Int, placementId: String,isBanner:Boolean) {
        this.network_id = network_id
        viewModel.hitAdReqLog(
            session.token.toString(),
            network_id, placementId,this,isBanner)
        Log.d("AdRequestLog han", " " + network_id + " " + placementId)
    }

    /**
     * Reports the same request id as both filled and served, attaches empty observers, and makes
     * the screen touchable again. Each call adds two more observers.
     */
    fun AdRequestFilled(request_id: Int) {
        Log.e("AD AdRequestLog ", "success AdRequestFilled" + request_id + " " + network_id)
        viewModel.hitAdFilled(
            session.token.toString(), request_id, this)
        viewModel.executeAdFilledLogResponse().observe(this, Observer<updateAdStatusResponse> { })
        viewModel.hitAdServed(
            session.token.toString(), request_id, this)
        viewModel.executeAdFilledLogResponse().observe(this, Observer<updateAdStatusResponse> { })
        enableBackActionVisibility()
    }

    /**
     * Matches the registration in onResume, so no more ad or banner events reach this instance.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        Timber.e("#onDestroy unregistering $uuid")
        super.onDestroy()
    }

    /**
     * Clearing FLAG_NOT_TOUCHABLE lets the window take touches again and swaps the progress view
     * back for the back button.
     */
    fun enableBackActionVisibility() {
        backImageView.visibility = View.VISIBLE
        backImageProgressView.visibility = View.GONE
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so nothing can be scratched or
     * tapped while an ad is being found.
     */
    fun disableBackActionVisibility() {
        backImageView.visibility = View.GONE
        backImageProgressView.visibility = View.VISIBLE
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * The screen can only be left through back_image_view, gated by canGoBack, or through the
     * update flows that start MainActivity.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
