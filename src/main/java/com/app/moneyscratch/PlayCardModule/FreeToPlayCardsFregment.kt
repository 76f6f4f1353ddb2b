/*
 * Shows the free scratch cards in a two-column grid and loads a banner ad by walking a
 * server-supplied list of ad networks in order. onCreateView builds the session, injects the
 * factory, creates the view model, then sends the app settings, free card and banner requests.
 * Each response comes back through a LiveData observer tied to the view lifecycle. The banner walk
 * keeps its place in adBannerPriority: getBannerAdnet skips entries whose cap limit is used up,
 * and a failed BannerEvents post moves it to the next entry. EventBus delivers those events only
 * between onResume and onStop.
 */
package com.app.moneyscratch.PlayCardModule

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.moneyscratch.Adapters.PlayCardsRecyclerViewAdapter
import com.app.moneyscratch.Ads.BannerResponse.AdBannerResponse
import com.app.moneyscratch.Ads.BannerResponse.AdsBannerDataResponse
import com.app.moneyscratch.Ads.Response.AppSettingResponse
import com.app.moneyscratch.AdsSDK.FyberSdk
import com.app.moneyscratch.AdsSDK.InMobiBannerSdk
import com.app.moneyscratch.AdsSDK.TappxInterstitialSDK
import com.app.moneyscratch.AdsSDK.VungleBanner
import com.app.moneyscratch.App
import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.PlayCardModule.Response.FreeCardCategoryResponse
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory

import java.util.ArrayList

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FreeToPlayCardsFregment : Fragment() {

    lateinit var session : Session

    lateinit var viewModel: MoneyScratchViewModel

    /**
     * Filled by injectPlayFreeCard in onCreateView, and it must be set before the view model is
     * created from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var recyclerView: RecyclerView
    /**
     * Null until the first successful card response, and the span lookup checks it before asking
     * for view types.
     */
    var cardAdapter: PlayCardsRecyclerViewAdapter? = null
    lateinit var tappxInterstitialSDK : TappxInterstitialSDK

    /**
     * Banner entries in the order the server returned them, read by index through
     * adBannerPriority; null until a banner response succeeds.
     */
    var bannerDataResponse: ArrayList<AdsBannerDataResponse>? = null
    /**
     * Index of the banner entry being tried; getBannerAdnet resets it to 0 once it reaches the
     * list size or the list is null.
     */
    var adBannerPriority = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.watch_earn, container, false)
        recyclerView = view.findViewById(R.id.play_card_recyclerview)
        val gridLayoutManager = GridLayoutManager(context, 2)
        // The session must exist before any request, because every call reads its token.
        session = Session(context!!.applicationContext)

        (context!!.applicationContext as App).getComponent().injectPlayFreeCard(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(MoneyScratchViewModel::class.java)

        // Needs the view model, so it cannot move above the injection and view model lines.
        callAPISettingApi()

        // With no connection only the dialog is shown and the card request is never sent, so the
        // grid stays empty.
        if (!isInternetAvailable()){
            dialogshow()}
        else if (isInternetAvailable()){
            viewModel.hitFreeCardApi( session.getToken().toString(), requireContext())
        }


        ApiCallBannerAds()
        // Runs on each emitted response, and each successful one builds a new adapter that
        // replaces the old one.
        viewModel.freeCardApiResponse().observe(viewLifecycleOwner, Observer<FreeCardCategoryResponse> { freeCardCategoryResponse ->
            if (freeCardCategoryResponse.success){
                // With 2 spans per row, a view type 0 item fills a whole row and type 1 items sit
                // two to a row.
                gridLayoutManager.spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup(){
                    override fun getSpanSize(position: Int): Int {
                        if (cardAdapter != null){
                            return when (cardAdapter!!.getItemViewType(position)) {
                                0 -> 2
                                1 -> 1
                                else -> -1
                            }
                        }
                        return -1

                    }
                })

                val card_category = freeCardCategoryResponse.data
                val bottomLayout = view.findViewById<ConstraintLayout>(R.id.ll_bottom)
                // This is the height declared in the bottom layout's params, not a measured one,
                // and it is handed to the adapter.
                val height = bottomLayout.getLayoutParams().height

                cardAdapter = PlayCardsRecyclerViewAdapter(
                        activity,
                        card_category, height
                )
                recyclerView.layoutManager = gridLayoutManager
                recyclerView.adapter = cardAdapter
            }
        })



        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }



    private fun dialogshow() {
        showWithOk(activity!!, "Please check your Network Connection")
    }

    /**
     * Sizes the dialog from the screen: on a 1080 by 1920 display it becomes 864 by 480 pixels.
     * The close icon is hidden and outside taps are ignored, so the OK button is the on-screen way
     * out.
     */
    fun showWithOk(context: Context, message: String) {
        val mInflater = LayoutInflater.from(context)
        val mView = mInflater.inflate(R.layout.common_dialog, null, false)
        val btnSubmit = mView.findViewById<Button>(R.id.btn_dialog_ok)
        val ivCross = mView.findViewById<ImageView>(R.id.img_close)
        val messageView = mView.findViewById<TextView>(R.id.et_content)
        ivCross.visibility = View.GONE
        messageView.text = message
        val alertDialog = Dialog(context)
        alertDialog.setContentView(mView)
        // A transparent window background lets the inflated layout give the dialog its visible
        // shape.
        alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        btnSubmit.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
        val displaymetrics = context.resources.displayMetrics
        val width = displaymetrics.widthPixels
        val height = displaymetrics.heightPixels
        // The size is changed after show(), and the attributes are assigned back at the end so the
        // window applies them.
        val layoutparam = alertDialog.window!!.attributes
        layoutparam.width = (width * 0.8).toInt()
        layoutparam.height = (height * 0.25).toInt()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.window!!.attributes = layoutparam
    }


    /**
     * Returns true only when there is an active network and it reports itself connected.
     */
    private fun isInternetAvailable(): Boolean {
        var result = false
        val connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected)
            result = true
        return result
    }


    /**
     * Stores the server's ads-every-N-games setting in the session as the scratch count. The value
     * arrives as text, so "5" is stored as 5.
     */
    private fun callAPISettingApi(){
        viewModel.hitAppSettingsApi(session.getToken().toString())
        viewModel.executeAppSettingsResponse().observe(viewLifecycleOwner, Observer<AppSettingResponse> { appSettingResponse ->
            if (appSettingResponse.success) {
                val settings = appSettingResponse.data
                val ad_after = settings!!.AD_AFTER_EVERY_N_GAMES
                session.setScratchCount(ad_after!!.toInt())
                Log.e("AD_AFTER_EVERY_N_GAMES", session.getScratchCount().toString())

            }

        })
    }

    // Loads a banner ad from the given ad network
    private fun callBannernetwork(network_name: String?, appId: String, placement: String, time: Int) {

        Log.e("callBannernetwork ", "$appId $placement")
        // Network names must match exactly, case included. A null or unknown name loads nothing,
        // and nothing here moves on to the next entry.
        when (network_name) {

            "InMobi" -> {
                Log.e("bannerAd", "Inmobi")
                // InMobi takes the placement as a number, so the placement string is parsed with
                // toLong.
                InMobiBannerSdk(context!!, placement.toLong(), context as Activity, "banner", time)
            }

            "Vungle" -> {
                Log.e("bannerAd", "vungle")
                VungleBanner(context!!, appId, placement, 2, context as Activity, "banner", time)
            }

            "Fyber" -> {
                Log.e("bannerAd", "Fyber")
                FyberSdk(context!!,"YOUR_FYBER_APP_ID","banner", time)
            }

            "TappX" -> {
                Log.e("bannerAd", "Tappx")
                // Each TappX pick replaces the stored instance with a new one.
                tappxInterstitialSDK = TappxInterstitialSDK(context!!, context as Activity)
                tappxInterstitialSDK.loadBannerAd(time)
            }
        }

    }


    /**
     * Same layout rules as showWithOk but taller: 864 by 672 pixels on a 1080 by 1920 display.
     * Only PLAY MORE sets the unlocked flag.
     */
    fun showWithOkUnlock(context: Context, message: String) {
        val mInflater = LayoutInflater.from(context)
        val mView = mInflater.inflate(R.layout.scratch_dialog, null, false)
        val mHeading = mView.findViewById<TextView>(R.id.textViewHeading)
        val btnSubmit = mView.findViewById<Button>(R.id.btn_dialog_ok)
        val ivCross = mView.findViewById<ImageView>(R.id.img_close)
        val messageView = mView.findViewById<TextView>(R.id.et_content)

        mHeading.visibility = View.VISIBLE
        ivCross.visibility = View.VISIBLE
        messageView.text = message
        mHeading.text = "CONGRATULATIONS"
        btnSubmit.text = "PLAY MORE"
        mHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f)
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        mHeading.setTextColor(Color.parseColor("#ffb000"))
        val alertDialog = Dialog(context)
        alertDialog.setContentView(mView)
        alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // PLAY MORE sets the unlocked flag, but closing with the cross icon leaves it unchanged.
        btnSubmit.setOnClickListener {
            session.setUnlocked(true)
            alertDialog.dismiss()
        }

        ivCross.setOnClickListener {v: View? ->
            alertDialog.dismiss()
        }

        alertDialog.show()
        val displaymetrics = context.resources.displayMetrics
        val width = displaymetrics.widthPixels
        val height = displaymetrics.heightPixels
        val layoutparam = alertDialog.window!!.attributes
        layoutparam.width = (width * 0.8).toInt()
        layoutparam.height = (height * 0.35).toInt()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.window!!.attributes = layoutparam
    }

    //  Api call methods Banner Ads
    fun ApiCallBannerAds() {
        // The observer stores the returned list and starts the walk from the current
        // adBannerPriority.
        viewModel.hitAvailableBannerAdsApi(session.getToken().toString())
        viewModel.executeAvailableBannerAdsNetworkResponse()
              .observe(viewLifecycleOwner, androidx.lifecycle.Observer<AdBannerResponse> { adNetworkResponse ->
                  if (adNetworkResponse.success) {
                      for (k in 0 until adNetworkResponse!!.data!!.size) {
                          bannerDataResponse = adNetworkResponse.data!!
                      }
                    getBannerAdnet()
                  }
              })
    }


    fun getBannerAdnet() {
        // Walks the list recursively. With entries [A capped, B open] and index 0, A's cap check
        // fails, the index becomes 1, and B's network is called. If every entry is capped, the
        // index reaches the size and resets to 0 with no banner loaded.
        if (bannerDataResponse!= null && adBannerPriority < bannerDataResponse!!.size) {
            Log.e("Free   --- " , bannerDataResponse!![adBannerPriority].placement_type!!.toString() + " " +bannerDataResponse!![adBannerPriority].network!!.network_name)
            if (bannerDataResponse!![adBannerPriority].cap_limit_available!!) {
                // The impression time arrives as text and is parsed with toInt before it is passed
                // to the network loader.
                callBannernetwork(bannerDataResponse!![adBannerPriority].network!!.network_name, bannerDataResponse!![adBannerPriority].network!!.android_app_id!!,
                        bannerDataResponse!![adBannerPriority].placement!!, bannerDataResponse!![adBannerPriority].network!!.banner_impression_time!!.toInt())
            } else {
                adBannerPriority++
                getBannerAdnet()
            }
        } else
            adBannerPriority = 0
    }

    @Subscribe
    fun getMessage(event: BannerEvents) {
        // A false success is treated as a failed banner load, so the next network in priority
        // order is tried.
        if (!event.success) {
            // If the last entry fails, say index 2 of 3, the index becomes 3 and getBannerAdnet
            // resets it to 0 without loading anything.
            if (adBannerPriority < (bannerDataResponse?.size ?: 0)) {
                adBannerPriority++
                getBannerAdnet()
            }
        }
    }

    override fun onResume() {
        // The isRegistered check is needed because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop keeps BannerEvents from reaching a fragment that is not shown,
        // until onResume registers it again.
        EventBus.getDefault().unregister(this)
    }
}
