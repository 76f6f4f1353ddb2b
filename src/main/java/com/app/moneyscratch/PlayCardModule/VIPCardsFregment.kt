/*
 * Shows a two-column grid of VIP cards loaded through MoneyScratchViewModel with the session
 * token. A tapped card leads to a confirmation dialog, then a purchase request. The result appears
 * in an OK dialog, and a success also posts UpdateDetailsEvent. In parallel, a list of banner ad
 * entries is fetched and walked in order by the index adBannerPriority. Entries without cap limit
 * are skipped, the first usable entry starts its network's SDK, and a failed BannerEvents received
 * over EventBus moves on to the next entry. Injection must finish before the view model is built
 * in onCreateView.
 */
package com.app.moneyscratch.PlayCardModule

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.moneyscratch.Adapters.VIPCardsRecyclerViewAdapter
import com.app.moneyscratch.Ads.BannerResponse.AdBannerResponse
import com.app.moneyscratch.Ads.BannerResponse.AdsBannerDataResponse
import com.app.moneyscratch.AdsSDK.FyberSdk
import com.app.moneyscratch.AdsSDK.InMobiBannerSdk
import com.app.moneyscratch.AdsSDK.TappxInterstitialSDK
import com.app.moneyscratch.AdsSDK.VungleBanner
import com.app.moneyscratch.App
import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.EventBus.UpdateDetailsEvent
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.VIPCards.Prchased.VIPPurchasedFregment
import com.app.moneyscratch.VIPCards.Response.CardList
import com.app.moneyscratch.VIPCards.Response.VIPPurchaseResponse
import com.app.moneyscratch.VIPCards.Response.VIPResponse
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory
import com.makeramen.roundedimageview.RoundedImageView
import java.text.DecimalFormat
import java.text.NumberFormat
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the adapter's ItemListener, so taps on grid cards arrive in onItemClick together with
 * the list-wide lock flag.
 */
class VIPCardsFregment : Fragment() ,VIPCardsRecyclerViewAdapter.ItemListener {

   lateinit var recyclerView: RecyclerView
    private var cardAdapter: VIPCardsRecyclerViewAdapter? = null
    @Inject
     lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MoneyScratchViewModel
    lateinit var session: Session
    lateinit var tappxInterstitialSDK: TappxInterstitialSDK
    /**
     * Index into bannerDataResponse of the banner entry being tried; it is only ever increased, so
     * once it reaches the list size no further banner is requested.
     */
    var adBannerPriority : Int =0
    /**
     * Replaced as a whole by the banner API result rather than appended to.
     */
    var bannerDataResponse: ArrayList<AdsBannerDataResponse> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       // Replaces the contents of R.id.fragment_cashout with VIPPurchasedFregment; the transaction
       // is not added to the back stack.
       requireView().findViewById<RoundedImageView>(R.id.item_purchased_card).setOnClickListener(object : View.OnClickListener{
          override fun onClick(v: View?) {
              fragmentManager!!.beginTransaction().run {
                  replace(R.id.fragment_cashout, VIPPurchasedFregment())
                  commit()


              }
          }

       })



    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.vip_freg, container, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.vip_card_recyclerview)
        // Every API call in this fragment reads its token from this Session.
        session = Session(requireContext().applicationContext)

        (requireContext().applicationContext as App).getComponent().injectVIPCard(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)

        // Banner loading starts together with the card list; both results arrive through observers
        // bound to this fragment's view lifecycle.
        ApiCallBannerAds()
        viewModel.hitVIPCardListAPI(session.token.toString())
        // Each successful emission builds a new adapter from the full card list and sets the grid
        // layout again; a response with success false changes nothing on screen.
        viewModel.executeVIPResponse().observe(viewLifecycleOwner,object : Observer<VIPResponse> {
            override fun onChanged(response: VIPResponse) {
                if(response.success){
                    Log.e("VIP RES ",response.data!!.cards!!.firstOrNull()?.winning_ods.toString())
                     // is_locked applies to the whole list and is handed back unchanged to
                     // onItemClick for every card.
                     var adapter= VIPCardsRecyclerViewAdapter(requireContext(), response.data!!.cards!!,this@VIPCardsFregment,response.data!!.is_locked!!)
                    recyclerView.adapter =adapter
                    val gridLayoutManager = GridLayoutManager(context, 2)
                    recyclerView.setLayoutManager(gridLayoutManager)


                }
            }
        })
        return view
    }

    /**
     * A locked list only shows the unlock message. Otherwise risk_coins is formatted with
     * grouping, so 25000 becomes "25,000" (separator from the default locale), and the
     * confirmation dialog carries the card id.
     */
    override fun onItemClick(item : CardList?, isLocked: Boolean) {

        Log.e("BUILDER --"," IN CHECK")
        if(isLocked){
            showWithOk(requireContext(),"You need to scratch 20 Free Cards to open the VIP cards.")
        }else{
            val formatter = DecimalFormat("#,###")
            val numberFormat = NumberFormat.getNumberInstance()
            numberFormat.minimumFractionDigits = 2
            numberFormat.maximumFractionDigits = 2
            val riskCoins = formatter.format(item!!.risk_coins)
            showWithOkCancel(requireContext(),"This card requires $riskCoins coins to play.",item.id!!)
        }


    }

    /**
     * The request is sent first, then a fresh observer is attached with the fragment as owner.
     * Success shows the success alert. A failure shows the balance message only when error is
     * non-null.
     */
    fun purchaseCard(cardid: Int){
        viewModel.hitVIPPurchaseAPI(session.token.toString(),cardid)
        // The observer of an earlier attempt is removed, so each purchase response is shown once.
        viewModel.executeVIPPurchaseResponse().removeObservers(this)
        viewModel.executeVIPPurchaseResponse().observe(this,object :Observer<VIPPurchaseResponse>{
            override fun onChanged(response: VIPPurchaseResponse) {
                if(response.success){
                   Alert(true)
                    Log.e("VIIPP--","SUCCS")
                }else if(response.error != null){
                    Alert(false)
                    // Clearing error means a later redelivery of this same response object no
                    // longer matches the failure branch, so the message does not reappear.
                    response.error = null

                }
            }

        })
    }

    /**
     * On success the UpdateDetailsEvent is posted before the dialog, so subscribers can refresh
     * account details. Every failure gets the same balance message whatever the error holds.
     */
    private fun Alert(isSuccess: Boolean){
        var msg = ""
        if(isSuccess){
            EventBus.getDefault().post(UpdateDetailsEvent(true))
            msg = "VIP Card successfully Purchased."
        }else{
            msg ="Insufficient coin balance."
        }
        showWithOk(requireContext(), msg)
    }

    /**
     * Maps network_name to an SDK start-up. A null name or an unlisted name starts nothing, and
     * adBannerPriority stays where it is.
     */
    private fun callBannernetwork(
            network_name: String?,
            android_app_id: String,
            placement: String,
            bannerImpressionTime: Int
    ) {
        Log.e("callBannernetwork ",android_app_id+" "+placement)
        if (network_name != null) {

            when(network_name){
                "InMobi"->{
                    // placement is parsed with toLong, which throws NumberFormatException for a
                    // non-numeric placement.
                    InMobiBannerSdk(requireContext(),placement.toLong(),requireContext() as Activity ,"banner",bannerImpressionTime)
                }

                "Vungle"->{
                    VungleBanner(requireContext(),android_app_id,placement,2 ,requireContext() as Activity,"banner",bannerImpressionTime)
                }
                "Fyber"->{
                    FyberSdk(requireContext(),"YOUR_FYBER_APP_ID","banner",bannerImpressionTime)
                }
                "TappX"->{
                    // Kept in a field so the TappX instance outlives this call.
                    tappxInterstitialSDK = TappxInterstitialSDK(requireContext() , requireContext() as Activity )
                    tappxInterstitialSDK.loadBannerAd(bannerImpressionTime)
                }

            }
        }

    }
    /**
     * Fetches the banner entries. On success the list is replaced and the walk resumes from the
     * current adBannerPriority.
     */
    fun ApiCallBannerAds() {         //BANNER API
        viewModel.hitAvailableBannerAdsApi(session.token.toString())
        viewModel.executeAvailableBannerAdsNetworkResponse()
            .observe(viewLifecycleOwner, Observer<AdBannerResponse> { response ->
                if (response.success) {
                    for (i in 0 until response.data!!.size) {
                        // The loop runs only when the list is non-empty; an empty list leaves the
                        // empty one in place.
                        bannerDataResponse = response.data!!
                    }
                    getBannerAdnet()
                }
            })
    }
    /**
     * Walks recursively past entries whose cap_limit_available is false. For example, with three
     * entries where entry 0 is false and entry 1 is true, the index goes from 0 to 1 and entry 1's
     * network is called. If all three are false, the index ends at 3 and nothing is called.
     */
    fun getBannerAdnet(){

        if (adBannerPriority < bannerDataResponse.size  ) {
            Log.e("Free   --- ", bannerDataResponse.get(adBannerPriority).placement_type!!+" "+bannerDataResponse.get(adBannerPriority).network!!.network_name)
                if(bannerDataResponse.get(adBannerPriority).cap_limit_available!!){
                    callBannernetwork(
                        bannerDataResponse.get(adBannerPriority).network!!.network_name,
                        bannerDataResponse.get(adBannerPriority).network!!.android_app_id!!,
                        bannerDataResponse.get(adBannerPriority).placement!!,
                        bannerDataResponse.get(adBannerPriority).network!!.banner_impression_time!!
                    )
                }else{
                    adBannerPriority++
                    getBannerAdnet()
                }


            }
        }
     /**
      * A false success means the current banner network failed, so the next network in priority
      * order is tried.
      */
     @Subscribe
    fun getMessage(event: BannerEvents){
        if(!event.success){
            adBannerPriority++
            getBannerAdnet()
        }
    }
    /**
     * Registers only when not already registered. onResume can run again after a pause without an
     * onStop, and registering the same subscriber twice makes EventBus throw.
     */
    override fun onResume() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        super.onResume()
    }
    override fun onStop() {
        // Pairs with the registration in onResume, so banner failures are handled only between
        // resume and stop.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
    /**
     * Inflates common_dialog with the close icon hidden, so only OK dismisses it. Outside touches
     * are disabled as well.
     */
    fun showWithOk(context: Context,content: String) {
        var dialog:Dialog

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.common_dialog, null)
        var ok = view.findViewById<Button>(R.id.btn_dialog_ok)
        var close = view.findViewById<ImageView>(R.id.img_close)
        var tv_cont = view.findViewById<TextView>(R.id.et_content)
        close.visibility = View.GONE
        tv_cont.text = content

        dialog = Dialog(context).apply {
            setContentView(view)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)

        }
        tv_cont.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            16f
        );

        ok.setOnClickListener {

            dialog.dismiss()
        }


        // The size is applied after show() from the screen metrics. On a 1080×1920 screen the
        // dialog is 864×480 (80% of the width, 25% of the height).
        dialog.show()
        val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = (0.8 * screenWidth).toInt()
        layoutParams.height = (0.25 * screenHeight).toInt()
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams



    }

    /**
     * Same dialog with the close icon visible and 30% height, 864×576 on a 1080×1920 screen.
     */
    fun showWithOkCancel(context: Context,content: String,id:Int) {
        var dialog:Dialog

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.common_dialog, null)
        var ok = view.findViewById<Button>(R.id.btn_dialog_ok)
        var close = view.findViewById<ImageView>(R.id.img_close)
        var tv_cont = view.findViewById<TextView>(R.id.et_content)
        close.visibility = View.VISIBLE
        tv_cont.text = content

        dialog = Dialog(context).apply {
            setContentView(view)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)

        }


        // OK starts the purchase for this card id before dismissing; the close icon only
        // dismisses.
        ok.setOnClickListener {
            purchaseCard(id)
            dialog.dismiss()
        }
        close.setOnClickListener {
            tv_cont.text.toString()
            dialog.dismiss()
        }


        dialog.show()
        val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = (0.8 * screenWidth).toInt()
        layoutParams.height = (0.3 * screenHeight).toInt()
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams
    }



}
