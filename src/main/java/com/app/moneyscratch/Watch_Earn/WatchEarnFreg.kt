/*
 * Runs a watch-and-earn screen where two image buttons start a rewarded or interstitial ad through
 * the ad helper. A watched ad arrives as a WatchEarnEvent on the event bus, which triggers the
 * reward API call through the shared view model. A successful reward sends tracking events, posts
 * UpdateDetailsEvent, and the first time also shows a bonus dialog guarded by a session flag.
 * Separately, onViewCreated fetches a banner network list and walks it by adBannerPriority,
 * skipping entries whose cap is used up and moving on whenever a BannerEvents failure arrives. Bus
 * events are received only between onResume and onStop.
 */
package com.app.moneyscratch.Watch_Earn

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.moneyscratch.Ads.BannerResponse.AdBannerResponse
import com.app.moneyscratch.Ads.BannerResponse.AdsBannerDataResponse
import com.app.moneyscratch.AdsSDK.AdMobSdk
import com.app.moneyscratch.AdsSDK.AppLovinSdks
import com.app.moneyscratch.AdsSDK.FyberSdk
import com.app.moneyscratch.AdsSDK.InMobiBannerSdk
import com.app.moneyscratch.AdsSDK.TappxInterstitialSDK
import com.app.moneyscratch.AdsSDK.VungleBanner
import com.app.moneyscratch.App
import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.EventBus.UpdateDetailsEvent
import com.app.moneyscratch.EventBus.WatchEarnEvent
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.Watch_Earn.Response.WatchEarnResponse
import com.app.moneyscratch.repository.ViewModelFactory
import com.renrezo.event_tracker.events.TrackableEvent
import java.util.ArrayList
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WatchEarnFreg : Fragment(), View.OnClickListener {

    /**
     * Filled by the app component in onViewCreated, so it must not be read before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: MoneyScratchViewModel
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private var views: View? = null
    lateinit var session: Session


    lateinit var appLovin: AppLovinSdks
    lateinit var admobSdk: AdMobSdk
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The session must exist before the banner request and the click handlers, which both read
        // it. The factory is injected before the view model is built because ViewModelProviders
        // needs it.
        session = Session(context!!)
        (context!!.applicationContext as App).getComponent().injectWatchEarn(this)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(MoneyScratchViewModel::class.java)
        appLovin = AppLovinSdks(context!!)
        admobSdk = AdMobSdk(context!!)
        // The banner request needs both viewModel and session, so it has to stay after their
        // assignments.
        ApiCallBannerAds()
        addListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        views = inflater.inflate(R.layout.watch_earn_freg, container, false)
        return views
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_rewarded -> {
                // This is a plain string comparison, so only the exact value "10" blocks the ad.
                // Any other string, including a count past ten, still lets it show.
                if (!session.watchearntodayWatch.equals("10")) {
                    admobSdk.displayRewarded(false,"ca-app-pub-3940256099942544/5224354917")
                }
            }
            R.id.btn_interstitial -> {
                if (!session.watchearntodayWatch.equals("10")) {
                    admobSdk.displayInterstitial(false,"ca-app-pub-3940256099942544/5224354917")
                }
            }
        }
    }

    private fun addListeners() {
        // Both views are looked up as ImageView. requireView throws if there is no view, which
        // does not happen here because this runs from onViewCreated.
        requireView().findViewById<ImageView>(R.id.btn_interstitial).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btn_rewarded).setOnClickListener(this)
    }

    fun APICall(type: String) {
        // Each call adds another observer to the returned LiveData, with the fragment as lifecycle
        // owner. The reward type is captured per call, so each observer reports the type it was
        // created with.
        viewModel.hitWatchEarnAPI(session.token.toString(), type)
        viewModel.executeWatchAndEarnResponse()
            ?.observe(this, object : Observer<WatchEarnResponse> {
                override fun onChanged(response: WatchEarnResponse?) {
                    // Video rewards are tracked as 15000 coins and interstitial rewards as 5000.
                    // Any other type is only counted through the details update below.
                    if (response?.success == true) {
                        if (type.equals("video")) {
                            Log.e("watchearn", "video rewarded")
                            App.tracker().send(
                                TrackableEvent.AdditionalCoins(
                                    session.userId.toString(),
                                    "15000",
                                    "Additional Coins"
                                )
                            )
                        } else if (type.equals("interstitial")) {
                            App.tracker().send(
                                TrackableEvent.AdditionalCoins(
                                    session.userId.toString(),
                                    "5000",
                                    "Additional Coins"
                                )
                            )
                        }

                        EventBus.getDefault().post(UpdateDetailsEvent(true))

                        // the first completed video shows the bonus dialog once
                        if (!session.wnE!!) {
                            if (type.equals("video")) {
                                Log.e("watchearn", "video rewarded")
                                App.tracker().send(
                                    TrackableEvent.AdditionalCoins(
                                        session.userId.toString(),
                                        "15000",
                                        "Additional Coins"
                                    )
                                )
                                showWithOk(
                                    context!!,
                                    "Congratulations on completing your first Watch and Earn Video! You've won $0.25 Cash Bonus!"
                                )
                            }
                            // The flag is set for any successful type. If the first reward is an
                            // interstitial, the bonus dialog is never shown afterwards.
                            session.wnE = true
                        }

                    }

                }

            })
    }

    fun showWithOk(
        context: Context,
        message: String
    ) {
        // Inflated with a null root, so layout params from the XML root are ignored, and the
        // dialog size is set explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null)

        val btn_dialog_ok: Button = view.findViewById(R.id.btn_dialog_ok)
        val btn_dialog_cancel: ImageView = view.findViewById(R.id.img_close)
        val et_content: TextView = view.findViewById(R.id.et_content)

        // The close icon is hidden so the OK button is the only control inside the dialog.
        btn_dialog_cancel.visibility = View.GONE
        et_content.text = message

        val dialog = Dialog(context)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val fontSizeInSp = 16

        et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInSp.toFloat())

        btn_dialog_ok.setOnClickListener {
            dialog.dismiss()
        }

        // The window attributes are changed after show(). For a 1080x2340 screen the dialog
        // becomes 864 by 702 pixels, that is 80% of the width and 30% of the height.
        dialog.show()
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        //define the width and height of the dialog
        val params = dialog.window!!.attributes
        params.width = (width * 0.80).toInt()
        params.height = (height * 0.30).toInt()
        // This stops outside taps from closing the dialog, but the back key can still cancel it
        // because the dialog keeps the default cancelable setting.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = params
    }



    /**
     * With the default posting mode this runs on whatever thread posts the event. Events where
     * isWatched is false are ignored.
     */
    @Subscribe
    fun getMessage(event: WatchEarnEvent) {
        if (event.isWatched) {
            App.tracker().send(TrackableEvent.TotalAdCounts(session.userId.toString(),"Total Ad Counts" ))
            APICall(event.type)
        }

    }

    override fun onResume() {
        super.onResume()

        // The guard avoids registering twice, which the event bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)


    }

    override fun onStop() {
        super.onStop()
        // Events posted after onStop and before the next onResume are not delivered to this
        // fragment.
        EventBus.getDefault().unregister(this)

    }

    private fun callBannernetwork(network_name: String?, appId: String, placement: String,time:Int) {
        Log.e("callBannernetwork ", "$appId $placement")

        // A null or unmatched network name loads nothing. The InMobi branch parses the placement
        // with toLong, which throws for non-numeric text, and every branch casts the context to
        // Activity.
        when (network_name) {

            "InMobi" -> {
                InMobiBannerSdk(
                    context!!,
                    placement.toLong(),
                    context as Activity,
                    "banner",time
                )

            }
            "Vungle" -> {
                VungleBanner(context!!, appId, placement, 2, context as Activity, "banner",time)

            }
            "Fyber" -> {
                FyberSdk(context!!, "FYBER_APP_ID", "banner",time)

            }
            "TappX" -> {
                // This keeps the helper in the lateinit field, and the field is only assigned when
                // this branch runs.
                tappxInterstitialSDK =
                    TappxInterstitialSDK(context!!, context as Activity)
                tappxInterstitialSDK.loadBannerAd(time)
            }

        }

    }

    fun ApiCallBannerAds() {

        viewModel.hitAvailableBannerAdsApi(session.token.toString())
        viewModel.executeAvailableBannerAdsNetworkResponse()
            ?.observe(this, object : Observer<AdBannerResponse> {
                override fun onChanged(response: AdBannerResponse?) {
                    if (response?.success == true) {
                        // The loop assigns the whole list on each pass and breaks on the last
                        // index, so its net effect is bannerDataResponse = response.data. An empty
                        // list gives the range 0..-1, which leaves the previous list in place, and
                        // a null list throws on size!!.
                        for (i in 0..response.data?.size!! - 1) {
                            bannerDataResponse = response.data!!
                            if (i == response.data!!.size - 1) break
                        }
                        getBannerAdnet()
                    }

                }
            })
    }

    /**
     * Index of the next banner entry to try. It only ever increases, when an entry's cap is
     * exhausted or when a failure event arrives.
     */
    var adBannerPriority = 0
    lateinit var tappxInterstitialSDK: TappxInterstitialSDK
    var bannerDataResponse: ArrayList<AdsBannerDataResponse> = ArrayList()

    fun getBannerAdnet() {

        // Tries entries in list order. For a list of three where entries 0 and 1 report no cap
        // available, the recursion advances the index to 2 and loads that one. Once the index
        // reaches the size, nothing more happens.
        if (adBannerPriority < bannerDataResponse.size) {
            Log.e(
                "Free   --- ",
                bannerDataResponse[adBannerPriority].placement_type!! + " " + bannerDataResponse[adBannerPriority].network!!.network_name
            )
            // A null cap flag, network, app id, placement or impression time throws through the
            // force-unwraps.
            if (bannerDataResponse[adBannerPriority].cap_limit_available!!) {
                callBannernetwork(
                    bannerDataResponse[adBannerPriority].network!!.network_name,
                    bannerDataResponse[adBannerPriority].network?.android_app_id!!,
                    bannerDataResponse[adBannerPriority].placement!!,

                 bannerDataResponse[adBannerPriority].network?.banner_impression_time!!
                )
            } else {
                adBannerPriority++
                getBannerAdnet()
            }
        }


    }


    @Subscribe
    fun getMessage(event: BannerEvents) {
        // A successful banner leaves the index where it is, so the current network stays selected.
        if (!event.success) {
            // A false success means the current network did not deliver a banner, so the next
            // entry in the list is tried.
            adBannerPriority++
            getBannerAdnet()
        }
    }


    fun Show(
        placement: String,
        id: String,
        network_name: String
    ) {

    }
}
