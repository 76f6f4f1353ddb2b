/*
 * Shows the special-offers screen, starts a Tapjoy offerwall on request, credits offerwall coins
 * and runs a banner-ad waterfall. onCreateView inflates the layout; onViewCreated then builds the
 * session, injects the factory, creates the view model and Tapjoy wrapper, requests the banner
 * list and wires clicks. Banner entries are tried in order through adBannerPriority: an entry
 * without cap_limit_available is skipped, and a failed BannerEvents moves on to the next entry.
 * Coins come from an OfferWallDismiss event or a Tapjoy balance callback, and both go to APICall.
 * EventBus delivery runs only between onResume and onStop.
 */
package com.app.moneyscratch.HomeScreenModule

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
import org.greenrobot.eventbus.ThreadMode

class OfferFunnelFreg : Fragment(), View.OnClickListener, TJGetCurrencyBalanceListener {

    private var views: View? = null
    lateinit var session: Session

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MoneyScratchViewModel

    lateinit var tappJoySdk: TappJoySdk
    /**
     * Replaced as a whole by each successful banner response, and indexed by adBannerPriority.
     */
    var bannerDataResponse: ArrayList<AdsBannerDataResponse> = ArrayList()
    /**
     * Index of the banner entry now being tried. The shown code only increments it and never
     * resets it.
     */
    var adBannerPriority: Int = 0
    lateinit var tappxInterstitialSDK: TappxInterstitialSDK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = Session(context!!)
        (context!!.applicationContext as App).getComponent().injectOffer(this)
        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(
            MoneyScratchViewModel::class.java)
        tappJoySdk =
            TappJoySdk(context!!)
        ApiCallBannerAds()
        addListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        views = inflater.inflate(R.layout.special_offers, container, false)
        return views

    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_getOffer -> {
                tappJoySdk.init()
            }
        }
    }

    private fun addListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.btn_getOffer).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.btn_getMoreOffer).setOnClickListener(this)
    }


    /**
     * Default POSTING mode runs this on the poster's thread. Zero or negative coin counts are
     * ignored.
     */
    @Subscribe
    fun getMessage(offer: OfferWallDismiss) {
        if(offer.coins > 0){
            APICall(offer.offerwall, offer.coins)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume can run many times. greenrobot EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)

        }
        EventBus.getDefault().post(UpdateDetailsEvent(true))
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(UpdateDetailsEvent(true))
        // Pairs with the register in onResume, so events posted while the fragment is stopped are
        // not delivered.
        EventBus.getDefault().unregister(this)
    }

    fun APICall(offerwall: String, coins: Long) {
        Log.e("Coins from Offerwall - ", coins.toString())
        viewModel.hitOfferwalReward(session.getToken().toString(), offerwall, coins)
        // Drops the previous call's observer, so repeated rewards don't stack observers that each
        // post the update and send the tracking event again.
        viewModel.executeOfferRewardResponse().removeObservers(this)
        viewModel.executeOfferRewardResponse().observe(this, Observer {
            // Posted for every result, failed or not; the tracking event is sent only on success.
            EventBus.getDefault().post(UpdateDetailsEvent(true))
            if (it.success) {
                App.tracker().send(TrackableEvent.OfferwallCoins(session.getUserId().toString(), coins.toString(),
                    "Offerwall Coins"))
            }

        })
    }

    override fun onGetCurrencyBalanceResponseFailure(error: String?) {
        Log.e("Coins onGetFailure - ", error.toString())
    }

    override fun onGetCurrencyBalanceResponse(currency: String?, balance: Int) {
        Log.e("Coins onGetBalance ", balance.toString())
        // Tapjoy reports the balance as an Int. It is widened to Long and credited under the
        // offerwall name "tapjoy".
        APICall("tapjoy", balance.toLong())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    private fun callBannernetwork(network_name: String?, appId: String, placement: String, time: Int) {
        Log.e("callBannernetwork ", appId + " " + placement)
        // Names must match exactly, including case. A null or unknown name matches no branch and
        // starts nothing.
        when (network_name) {
            "InMobi" -> {
                // InMobi takes a numeric placement; a non-numeric placement string makes toLong
                // throw NumberFormatException.
                InMobiBannerSdk(context!!, placement.toLong(), context as Activity, "banner", time)
            }
            "Vungle" -> {
                VungleBanner(context!!, appId, placement, 2, context as Activity, "banner", time)
            }
            "Fyber" -> {
                FyberSdk(context!!, placement, "banner", time)
            }
            "TappX" -> {
                // Kept in a field, so only the most recent TappX instance is referenced.
                tappxInterstitialSDK = TappxInterstitialSDK(context!!, context as Activity)
                tappxInterstitialSDK.loadBannerAd(time)
            }
        }
    }

    fun ApiCallBannerAds() {
        viewModel.hitAvailableBannerAdsApi(
            session.getToken().toString()
        )
        viewModel.executeAvailableBannerAdsNetworkResponse().observe(viewLifecycleOwner, Observer { response ->
            if (response.success) {
                for (k in 0..(response.data!!.size - 1))
                    bannerDataResponse = response.data!!
                getBannerAdnet()
            }
        })
    }

    /**
     * Walks the list from adBannerPriority. Example: [A cap false, B cap true] with priority 0
     * skips A, then starts B at priority 1. Once the index reaches the size, nothing runs, and
     * recursion depth is bounded by the list length.
     */
    fun getBannerAdnet() {
        if (adBannerPriority < bannerDataResponse.size) {
            Log.e(
                "Free   --- ",
                bannerDataResponse[adBannerPriority].placement_type!!.toString() + " " + bannerDataResponse[adBannerPriority].network!!.network_name
            )
            // The !! assertions throw if the server leaves these fields null.
            if (bannerDataResponse[adBannerPriority].cap_limit_available!!) {
                callBannernetwork(
                    bannerDataResponse[adBannerPriority].network!!.network_name,
                    bannerDataResponse[adBannerPriority].network!!.android_app_id!!,
                    bannerDataResponse[adBannerPriority].placement!!,
                    bannerDataResponse[adBannerPriority].network!!.banner_impression_time!!
                );
            } else {
                adBannerPriority++
                getBannerAdnet()
            }
        }
    }

    /**
     * MAIN mode is required because a failure advances the waterfall, which builds ad views that
     * need the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(event: BannerEvents) {
        if (event.success == false) {
            adBannerPriority++
            getBannerAdnet()
        }
    }
}
