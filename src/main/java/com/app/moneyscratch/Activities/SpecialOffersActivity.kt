/*
 * Hosts the special offers screen: it loads a server-ranked list of banner ad networks and reports
 * offerwall coin rewards to the server. onViewCreated injects dependencies, builds the view model
 * and requests the banner list. A successful response lets getBannerAdnet walk the list from
 * adBannerPriority and start the first entry whose cap is available. A failed BannerEvents moves
 * on to the next entry. EventBus events reach the fragment only between onResume and onStop, and
 * an OfferWallDismiss with coins triggers APICall.
 */
package com.app.moneyscratch.Activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.moneyscratch.Ads.BannerResponse.AdBannerResponse
import com.app.moneyscratch.Ads.BannerResponse.AdsBannerDataResponse
import com.app.moneyscratch.AdsSDK.FyberSdk
import com.app.moneyscratch.AdsSDK.InMobiBannerSdk
import com.app.moneyscratch.AdsSDK.TappJoySdk
import com.app.moneyscratch.AdsSDK.TappxInterstitialSDK
import com.app.moneyscratch.AdsSDK.VungleBanner
import com.app.moneyscratch.App
import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.EventBus.OfferWallDismiss
import com.app.moneyscratch.EventBus.UpdateDetailsEvent
import com.app.moneyscratch.HomeScreenModule.Response.OfferWallRewardResponse
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory
import com.renrezo.event_tracker.events.TrackableEvent
import com.tapjoy.TJGetCurrencyBalanceListener

import java.util.ArrayList

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SpecialOffersActivity : Fragment(), View.OnClickListener, TJGetCurrencyBalanceListener {

    private var views: View? = null
    lateinit var session: Session
    var bannerDataResponse: ArrayList<AdsBannerDataResponse> = ArrayList()
    /**
     * Index into bannerDataResponse of the network being tried; it only increases and is not reset
     * when a new list arrives.
     */
    var adBannerPriority = 0
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: MoneyScratchViewModel
    lateinit var tappxInterstitialSDK: TappxInterstitialSDK

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because APICall and ApiCallBannerAds both read its token.
        session = Session(context!!)

        (context!!.applicationContext as App).getComponent().injectSpecialOffers(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)
        ApiCallBannerAds()
        addListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        views = inflater.inflate(R.layout.special_offer_activity, container, false)

        return views
    }

    @SuppressLint("WrongConstant")
    private fun addListeners() {
        // view is non-null here because onCreateView has already returned the inflated layout.
        view!!.findViewById<ConstraintLayout>(R.id.btn_getOffer).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.btn_getMoreOffer).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_getMoreOffer
                -> {
                // Each click builds a new TappJoySdk for the fragment's context and calls init on
                // it.
                TappJoySdk(context!!).init()
            }
        }

    }

    override fun onGetCurrencyBalanceResponse(currencyName: String?, balance: Int) {
    }

    override fun onGetCurrencyBalanceResponseFailure(error: String?) {
    }

    @Subscribe
    fun getMessage(event: OfferWallDismiss) {
        // Only a positive coin count is sent; zero or negative totals are ignored.
        if (event.coins > 0) {
            APICall(event.offerwall, event.coins)
        }
    }


    override fun onResume() {
        super.onResume()
        // EventBus throws if a subscriber registers twice, and onResume can run again after
        // onPause without onStop, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        EventBus.getDefault().post(UpdateDetailsEvent(true))
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(UpdateDetailsEvent(true))
        // After this, OfferWallDismiss and BannerEvents posted while stopped are not delivered to
        // this fragment.
        EventBus.getDefault().unregister(this)
    }

    fun APICall(offerwall: String, coins: Long) {
        Log.e("Coins from Offerwall - ", coins.toString())

        viewModel.hitOfferwalReward(session.token.toString(), offerwall, coins)
        // The observer of an earlier call is removed, so each response is handled once.
        viewModel.executeOfferRewardResponse().removeObservers(this)
        viewModel.executeOfferRewardResponse()
                .observe(this, Observer<OfferWallRewardResponse> {

                    if (it.success) {
                        EventBus.getDefault().post(UpdateDetailsEvent(true))

                        // Sent only when the server reports success, with the coin count as a
                        // string.
                        App.tracker().send(TrackableEvent.OfferwallCoins(session.userId.toString(), coins.toString(), "Offerwall Coins"))
                    }

                })
    }

    private fun callBannernetwork(network_name: String?, appId: String, placement: String, time: Int) {
        Log.e("callBannernetwork ", "$appId $placement")
        // A name other than these four strings loads nothing, and adBannerPriority does not
        // advance in that case.
        when (network_name) {


            "Vungle" -> {
                // The casts require the fragment to be attached to an Activity host.
                VungleBanner(context!!, appId, placement, 2, context as Activity, "banner", time)
            }
            "TappX" -> {
                tappxInterstitialSDK = TappxInterstitialSDK(context!!, context as Activity)
                tappxInterstitialSDK.loadBannerAd(time)
            }
            "Fyber" -> {
                FyberSdk(context!!, "212113", "banner", time)
            }
            "InMobi" -> {
                // placement must parse as a Long, or toLong throws NumberFormatException.
                InMobiBannerSdk(context!!, placement.toLong(), context as Activity, "banner", time)
            }
        }
    }

    fun ApiCallBannerAds() {

        viewModel.hitAvailableBannerAdsApi(session.token.toString())
        viewModel.executeAvailableBannerAdsNetworkResponse()
                .observe(viewLifecycleOwner, Observer<AdBannerResponse> {

                    // Only a non-empty successful response replaces bannerDataResponse. Until then
                    // the list is empty and getBannerAdnet loads nothing.
                    if (it.success) {
                        (0..(it.data!!.size - 1)).forEach { _ ->
                            bannerDataResponse = it.data!!
                        }
                        getBannerAdnet()
                    }
                })
    }

    fun getBannerAdnet() {


        // Example: with three entries where entry 0 has cap_limit_available false and entry 1
        // true, index 0 is skipped and entry 1 is loaded; once adBannerPriority reaches the list
        // size, nothing happens.
        if (adBannerPriority < bannerDataResponse.size) {

            Log.e("Free   --- ", bannerDataResponse[adBannerPriority].placement_type!! + " " + bannerDataResponse[adBannerPriority].network!!.network_name)

            // A null in cap_limit_available or the network fields used below throws a
            // NullPointerException.
            if (bannerDataResponse[adBannerPriority].cap_limit_available!!) {
                callBannernetwork(bannerDataResponse[adBannerPriority].network!!.network_name, bannerDataResponse[adBannerPriority].network!!.android_app_id!!, bannerDataResponse[adBannerPriority].placement!!, bannerDataResponse[adBannerPriority].network!!.banner_impression_time!!)

            } else {
                // Each recursive call raises the index, so the recursion depth is at most the list
                // size.
                adBannerPriority++

                getBannerAdnet()
            }

        }
    }


    @Subscribe
    fun getMessage(event: BannerEvents) {
        if (!event.success) {
            // A false success means the current banner failed, so the next network in priority
            // order is tried. This relies on adBannerPriority still pointing at the network that
            // was just shown.
            adBannerPriority++
            getBannerAdnet()


        }
    }

}
