/*
 * A home-screen fragment that shows a horizontal carousel of four tabs and swaps matching content
 * into the fragment_cashout container whenever a tab is tapped or scrolled to the centre. When its
 * view is created, it runs a force-update check and builds the ad SDK wrappers. If a network
 * connection exists, it also requests the user's details. Each successful details response is
 * copied into Session and rendered as coin and cash text, and it may fire Pushwoosh or tracker
 * events when balances hit set values. A refresh can also come from an UpdateDetailsEvent, which
 * is received only between onResume and onStop. The companion flags let other code request a shake
 * animation on the next refresh.
 */
package com.app.moneyscratch.HomeScreenModule

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.app.moneyscratch.Activities.ReferActivity2
import com.app.moneyscratch.Adapters.TabAdapter
import com.app.moneyscratch.Ads.Response.AdsDataResponse
import com.app.moneyscratch.AdsSDK.AdMobSdk
import com.app.moneyscratch.AdsSDK.TappJoySdk
import com.app.moneyscratch.AdsSDK.TappxInterstitialSDK
import com.app.moneyscratch.AdsSDK.UnityAdsSdk
import com.app.moneyscratch.App
import com.app.moneyscratch.EventBus.UpdateDetailsEvent
import com.app.moneyscratch.ForceUpdate.ForceUpdateChecker
import com.app.moneyscratch.Fragments.ComingSoon
import com.app.moneyscratch.HomeScreenModule.Response.Userdetails
import com.app.moneyscratch.Models.TabModel
import com.app.moneyscratch.PlayCardModule.FreeToPlayCardsFregment
import com.app.moneyscratch.PlayCardModule.VIPCardsFregment
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.Watch_Earn.WatchEarnFreg
import com.app.moneyscratch.repository.ViewModelFactory
import com.app.moneyscratch.utils.CarouselLayoutManager
import com.app.moneyscratch.utils.CarouselZoomPostLayoutListener
import com.app.moneyscratch.utils.CenterScrollListener
import com.renrezo.event_tracker.events.TrackableEvent
import com.pushwoosh.Pushwoosh
import com.pushwoosh.exception.GetTagsException
import com.pushwoosh.function.Callback
import com.pushwoosh.function.Result
import com.pushwoosh.inapp.PushwooshInApp
import com.pushwoosh.tags.TagsBundle

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList

import javax.inject.Inject

import kotlin.math.floor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the ForceUpdateChecker listener so the update dialog can be shown from this fragment
 * once check() runs in onCreateView.
 */
class HomeScreen : Fragment(), ForceUpdateChecker.OnUpdateNeededListener {

    var adBannerPriority: Int = 0


    /**
     * Shows a blocking choice. "Update" opens the store URL, while "No, thanks" calls
     * finishAffinity, which closes every activity of this task affinity. context!! means it must
     * run while the fragment is attached.
     */
    override fun onUpdateNeeded(updateUrl: String) {
        Log.e("updateDialog", "updateDialog")

        AlertDialog.Builder(context!!)
            .setTitle("New version available")
            .setMessage("Please, update app to new version to continue Playing.")
            .setPositiveButton("Update",
                DialogInterface.OnClickListener { dialog, which -> redirectStore(updateUrl) }).setNegativeButton(
                "No, thanks",
                DialogInterface.OnClickListener { dialog, which -> activity?.finishAffinity() }).create()
            .apply {
                // Tapping outside the dialog does not close it, so the user has to pick one of the
                // two buttons.
                setCanceledOnTouchOutside(false)
                show()
            }
    }


    /**
     * Opens the URL with ACTION_VIEW in a new task, so a store app or browser handles it.
     */
    private fun redirectStore(updateUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Assigned in onCreateView through viewModelFactory; it must only be used after that point.
     */
    lateinit var viewModel: MoneyScratchViewModel

    /**
     * Filled by injectHome in onCreateView. That injection has to run before ViewModelProviders.of
     * reads this field, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var tabAdapter: TabAdapter? = null

    private var recyclerView: RecyclerView? = null
    /**
     * The last adapter position that opened content. The scroll listener only acts when the
     * centred position differs from this, so repeated onScrolled calls on the same item do not
     * reopen it.
     */
    var previousPos: Int = 0

    lateinit var admobSdk: AdMobSdk
    lateinit var tappJoySdk: TappJoySdk
    /**
     * Holds the session cash balance read in onCreateView; the "0.00" default only applies before
     * that read.
     */
    var originalCash: String? = "0.00"
    lateinit var session: Session
    lateinit var unityAdsSdk: UnityAdsSdk
    lateinit var tappxInterstitialSDK: TappxInterstitialSDK
    lateinit var bannerDataResponse: ArrayList<AdsDataResponse>

    /**
     * Shared across all instances. requiredCashShake and requiredCoinShake set these, and
     * ApiCall's observer resets each one to false right after starting its animation, so one
     * request gives one shake.
     */
    companion object {
        private var REQUIRED_CASH_SHAKE: Boolean = false

        private var REQUIRE_COIN_SHAKE: Boolean = false

        fun requiredCashShake() {
            REQUIRED_CASH_SHAKE = true
        }

        fun requiredCoinShake() {
            REQUIRE_COIN_SHAKE = true
        }

    }

    /**
     * Position in this array is the tab index passed to openFragment. The tap handler looks up a
     * tab by exact name, including the trailing space of the last entry, so names must stay unique
     * and match the TabModel names.
     */
    private val names = arrayOf(
        "PLAY CARDS",
        "VIP CARDS",
        "GET OFFERS",
        "WATCH AND EARN "
    )
    /**
     * Parallel to names; list() reads images[i] for every index of names, so this array must be at
     * least as long.
     */
    private val images = intArrayOf(
        R.mipmap.play_card,
        R.mipmap.vip_card,
        R.mipmap.get_offers,
        R.mipmap.w_n_e
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Runs these steps in order: inflate the view, open Session, inject dependencies, check for
     * updates, build the view model and SDK wrappers, then either show an offline dialog or load
     * user details. After that it wires the carousel and opens tab 0.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.home, container, false)

        recyclerView = view!!.findViewById<View>(R.id.recyclerview) as RecyclerView


        session = Session(context!!.applicationContext)

        Log.e("checking", "oncreate")

        val layoutManager = CarouselLayoutManager(RecyclerView.HORIZONTAL, true)
        (context!!.applicationContext as App).getComponent().injectHome(this)

        ForceUpdateChecker.with(context!!).onUpdateNeeded(this).check()

        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(MoneyScratchViewModel::class.java)

        admobSdk = AdMobSdk(context!!)

        tappJoySdk = TappJoySdk(context!!)


        // The fragment's context is cast to Activity for this constructor, which fails if the host
        // is not an Activity.
        tappxInterstitialSDK = TappxInterstitialSDK(context!!, context as Activity)

        originalCash = session.cashBal
        // Writes the balance back as text. If the stored balance is null, Kotlin's nullable
        // toString stores the text "null", which ApiCall later parses to 0.0.
        session.cashBal = originalCash.toString()
        Log.e("cashbalnce", "====" + session.cashBal)

        // When offline, only the dialog is shown and no details request is made; when online,
        // ApiCall loads details.
        if (!isInternetAvailable()) {
            dialogshow()
        } else if (isInternetAvailable()) {
            ApiCall()

        }

        tabAdapter = TabAdapter(activity, list())


        // The carousel shows at most three items, scaled by the zoom listener. The snap helper
        // below settles the nearest item in the centre, so the centre check in onScrolled lands on
        // an item.
        layoutManager.setMaxVisibleItems(3)
        recyclerView!!.layoutManager = layoutManager
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        recyclerView!!.addOnScrollListener(CenterScrollListener())
        recyclerView!!.setHasFixedSize(false)
        recyclerView!!.adapter = tabAdapter


        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)


        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position =
                        floor((recyclerView.computeVerticalScrollRange().toFloat() / 6))
                }
                super.onScrollStateChanged(recyclerView, newState)
            }


            // Finds the child under the horizontal midpoint and maps it to an adapter position.
            // The !! throws if no child lies under that point.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val centerView = recyclerView.findChildViewUnder(
                    (recyclerView.width / 2)
                        .toFloat(), recyclerView.top.toFloat()
                )!!
                val itemPos =
                    recyclerView.getChildAdapterPosition(centerView)
                Log.e("itemPos center---", itemPos.toString())


                // Acts once per change of centred item. Position 4 starts ReferActivity2 directly;
                // any other position goes through openFragment.
                if (previousPos != itemPos) {
                    previousPos = itemPos
                    if (itemPos == 4) {
                        val intent = Intent(context, ReferActivity2::class.java)

                        context!!.startActivity(intent)
                        Log.e("itemPos center---", "CENTER")

                    } else {
                        openFragment(itemPos);
                    }
                }
            }
        })


        // A tap looks up the tab's index by name and sets previousPos first, so the scroll
        // listener does not reopen the same tab when the carousel arrives there. An unknown name
        // gives -1, which matches no branch of openFragment.
        tabAdapter!!.onItemClick = {
            var itemPos = names.indexOf(it.name)
            previousPos = itemPos
            recyclerView!!.smoothScrollToPosition(itemPos)
            openFragment(itemPos);
        }


        /** Open on First Position Fragment on First Time */
        openFragment(0);


        return view
    }

    /**
     * Requests the Pushwoosh tags asynchronously and only logs the result or the exception;
     * nothing is stored.
     */
    private fun getTags() {

        Pushwoosh.getInstance().getTags(object : Callback<TagsBundle, GetTagsException> {


            override fun process(result: Result<TagsBundle, GetTagsException>) {

                if (result.isSuccess) {
                    Log.e("tagss", result.data.toString())
                } else {

                    result.exception?.let {
                        Log.e("tagss", result.exception.toString())
                    }
                }
            }

        })
    }


    /**
     * Needs an attached activity because of activity!!.
     */
    private fun dialogshow() {
        showWithOk(activity!!, "Please check your Network Connection")
    }


    /**
     * Builds a single-button dialog from common_dialog with the close icon hidden. Pressing OK
     * sets session.unlocked to true before dismissing. Size is applied after show() as 80% of
     * screen width and 25% of height, for example 864 by 480 pixels on a 1080 by 1920 screen.
     */
    fun showWithOk(context: Context, message: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null)
        val btnOk: Button = view.findViewById(R.id.btn_dialog_ok)
        val imgCross: ImageView = view.findViewById(R.id.img_close)
        val txtContent: TextView = view.findViewById(R.id.et_content)

        imgCross.setVisibility(View.GONE)
        txtContent.setText(message)
        val dialog = Dialog(context)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        btnOk.setOnClickListener {
            session.unlocked = true
            dialog.dismiss()
        }
        dialog.show()
        val displayMetrics = context.resources.displayMetrics
        val metricsWidth = displayMetrics.widthPixels
        val metricsHeigth = displayMetrics.heightPixels
        val layoutParam = dialog.window!!.attributes
        layoutParam.width = (metricsWidth * 0.80).toInt()
        layoutParam.height = (metricsHeigth * 0.25).toInt()
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParam
    }


    /**
     * Reports true only when an active network exists and is connected. The non-null cast requires
     * an attached activity, since a null service cannot be cast.
     */
    private fun isInternetAvailable(): Boolean {
        val conMgr = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = conMgr.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Builds one TabModel per entry of names, in the same order, so adapter positions match
     * openFragment indexes.
     */
    private fun list(): ArrayList<TabModel> {
        val modellist: ArrayList<TabModel> = ArrayList()
        for (i in names.indices) {
            val tab_model: TabModel = TabModel()
            tab_model.setNames(names[i])
            tab_model.setImages(images[i])
            modellist.add(tab_model)
        }
        return modellist
    }


    /**
     * Maps a tab index to its content. Index 4 starts ReferActivity2 instead of swapping a
     * fragment, and any index outside 0 to 5 does nothing.
     */
    private fun openFragment(index: Int) {
        when (index) {
            0 -> removeAllFragment(FreeToPlayCardsFregment(), index)
            1 -> removeAllFragment(VIPCardsFregment(), index)
            2 -> removeAllFragment(OfferFunnelFreg(), index)
            3 -> removeAllFragment(WatchEarnFreg(), index)
            4 -> {

                val intent = Intent(context, ReferActivity2::class.java)

                context!!.startActivity(intent)

            }
            5 -> removeAllFragment(ComingSoon(), index)

        }
    }

    /**
     * Replaces whatever is in fragment_cashout with the given fragment, tagged by its index. Each
     * call adds a back-stack entry, so Back returns to the previously shown tab content. The
     * activity must be attached, because of the !!.
     */
    fun removeAllFragment(fragment: Fragment, index: Int) {

        val manager: FragmentManager = activity?.supportFragmentManager!!
        val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_cashout, fragment, index.toString())
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()


    }

    fun ApiCallBannerAds() {
    }


    fun ApiCall() {
        // The session token is sent to the user-detail request. The response arrives through the
        // observer below, which is bound to this fragment's lifecycle and replaces the one added
        // by an earlier call.
        viewModel.hitUserDetailApi(session.token.toString())
        viewModel.userDetailResponse().removeObservers(this)
        viewModel.userDetailResponse().observe(this, object : Observer<Userdetails> {

            @SuppressLint("SetTextI18n")
            override fun onChanged(it: Userdetails?) {
                // it!! and success!! throw on a null response or flag. Only a successful response
                // updates Session and the UI; any other response leaves them unchanged.
                if (it!!.success!!) {
                    session.setTotalscrathes(it.data?.total_card_scratched.toString())
                    Log.e("totalscratcehs", "====" + it.data?.total_card_scratched.toString())

                    // Snapshots the coin balance before Session is overwritten below, so the
                    // increment check can compare old and new values. A missing value counts as 0.
                    var previousCoins = session.coins
                    Log.e("previousCoins", "=====" + previousCoins)
                    var coins = previousCoins
                    if (coins == null) {
                        coins = 0
                    }

                    var previousCash = session.cashBal
                    Log.e("previouscash", previousCash)

                    // The old cash balance is parsed the same way; text that is not a number, such
                    // as "null", becomes 0.0.
                    var cash = previousCash?.toDoubleOrNull()
                    if (cash == null) {
                        cash = 0.0
                    }

                    session.email = it.data!!.email.toString()
                    session.username = it.data!!.name.toString()
                    session.profilePic = it.data!!.profile_pic.toString()
                    // Fields copied with !! (id and the wallet values) throw if the response lacks
                    // them, which stops the rest of this update.
                    session.userId = it.data!!.id!!
                    session.coins = it.data!!.wallet!!.coins!!
                    session.coinBal = it.data!!.wallet!!.coin_balance!!
                    session.cashBal = it.data!!.wallet!!.cash_balance!!.toString()
                    session.walletId = it.data!!.wallet!!.id!!
                    session.referralCode = it.data!!.referral_code.toString()
                    session.setWatchearntodaywatch(it.data!!.watch_earn_today_total_watched.toString())

                    // Coins are grouped with no decimals, so 1234567 shows as 1,234,567. Cash
                    // always shows two decimals, so "12.5" becomes "$ 12.50". Separators follow
                    // the default locale.
                    val formatter = DecimalFormat("#,###")
                    val nf = NumberFormat.getNumberInstance()
                    nf.minimumFractionDigits = 2
                    nf.maximumFractionDigits = 2

                    val text_coin_data = formatter.format(session.coins)
                    view!!.findViewById<TextView>(R.id.text_dollar).text =
                        "$ " + nf.format(session.cashBal!!.toDouble())

                    // The cash shake starts right after the dollar text is set, and the flag is
                    // cleared so later refreshes do not shake again.
                    if (REQUIRED_CASH_SHAKE) {
                        shakeANimationforCash()
                        REQUIRED_CASH_SHAKE = false;
                    }

                    var newCoinBalance: Int = session.coins!!
                    var newCashbal = session.cashBal!!.toDouble()

                    // Milestones match by exact equality: a balance of exactly 100000 posts the
                    // Pushwoosh in-app event, but 100001 posts nothing. At most one milestone
                    // fires per response.
                    if (session.coins == 100000) {
                        var coinBal = TagsBundle.Builder()
                            .putInt("lifetime #of gameplays", 100000)
                            .build()
                        PushwooshInApp.getInstance().postEvent("User Coin Balance", coinBal)
                    } else if (session.coins == 500000) {

                        var coinBal = TagsBundle.Builder()
                            .putInt("lifetime #of gameplays", 500000)
                            .build()
                        PushwooshInApp.getInstance().postEvent("User Coin Balance", coinBal)

                    } else if (session.coins == 1000000) {

                        var coinBal = TagsBundle.Builder()
                            .putInt("lifetime #of gameplays", 1000000)
                            .build()
                        PushwooshInApp.getInstance().postEvent("User Coin Balance", coinBal)
                    } else if (session.coins == 5000000) {

                        var coinBal = TagsBundle.Builder()
                            .putInt("lifetime #of gameplays", 5000000)
                            .build()
                        PushwooshInApp.getInstance().postEvent("User Coin Balance", coinBal)
                    } else if (session.coins == 10000000) {

                        var coinBal = TagsBundle.Builder()
                            .putInt("lifetime #of gameplays", 10000000)
                            .build()
                        PushwooshInApp.getInstance().postEvent("User Coin Balance", coinBal)
                    }

                    // Compares the fresh coin balance with the snapshot taken before the update.
                    coinBalnceIncremenetEvent(newCoinBalance, coins)


                    Log.e("previouscash", "+++++" + newCashbal)

                    Log.e("previousCoins", "+++++" + newCoinBalance)

                    // Fires only when cash rose by exactly 1.0 in double arithmetic; for example,
                    // going from 2.5 to 3.5 sends the event, while 2.5 to 4.0 does not.
                    if ((newCashbal - cash) == 1.0) {
                        Log.e("previouscash", "+++++" + newCashbal + "===========" + cash)
                        Log.e("alex", "alex")
                        App.tracker()
                            .send(
                                TrackableEvent.CashBalanceIncrement(
                                    session.userId.toString(),
                                    "Cash balance Increase"
                                )
                            )
                    }
                    // This check and the next one test the current level, not a crossing, so every
                    // successful refresh at or above the threshold sends the event again.
                    if (newCoinBalance >= 10000000) {
                        App.tracker().send(
                            TrackableEvent.DollarPlusCoinWIns(
                                session.userId.toString(),
                                "$1+ Coin wins"
                            )
                        )


                    }
                    if (session.cashBal!!.toDouble() >= 1.0) {
                        App.tracker().send(
                            TrackableEvent.DollarPlusCashWins(
                                session.userId.toString(),
                                "$1+ Cash wins"
                            )
                        )

                    }

                    view!!.findViewById<TextView>(R.id.text_coin).text = text_coin_data

                    // The coin shake runs after the new coin text is set, then its flag is
                    // cleared.
                    if (REQUIRE_COIN_SHAKE) {
                        shakeANimationforCoins()
                        REQUIRE_COIN_SHAKE = false;
                    }
                }


            }


        })

    }

    /**
     * Sends the coin-increment event only for a rise of exactly 100000; for example, 20000 to
     * 120000 fires, and 20000 to 130000 does not.
     */
    private fun coinBalnceIncremenetEvent(newCoinBalance: Int, previousCoinBalnce: Int) {
        if ((newCoinBalance - previousCoinBalnce) == 100000) {
            Log.e("previouccoins", "+++++" + newCoinBalance + "===========" + previousCoinBalnce)
            Log.e("morgan", "alex")
            App.tracker()
                .send(
                    TrackableEvent.CoinBalanceIncrement(
                        session.userId.toString(),
                        "User Coin Balance"
                    )
                )

        }
    }


    /**
     * On an update request it reloads the user details, then posts update=false. This subscriber
     * also receives that event but does nothing with it, because the check below fails.
     */
    @Subscribe
    fun getMessage(event: UpdateDetailsEvent) {
        if (event.update) {
            ApiCall()
            EventBus.getDefault().post(UpdateDetailsEvent(false))
        }
    }

    /**
     * The isRegistered guard stops a second register call when the fragment resumes without having
     * stopped in between.
     */
    override fun onResume() {
        super.onResume()
        Log.e("checking", "resume")

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // After this, UpdateDetailsEvent posts are not received until the next onResume registers
        // again.
        EventBus.getDefault().unregister(this)


    }


    /**
     * Uses the same common_dialog layout as showWithOk but keeps the close icon and leaves session
     * unchanged. Size is 80% of width and 40% of height, for example 864 by 768 pixels on a 1080
     * by 1920 screen.
     */
    fun showEditDialog(context: Context, message: String) {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.common_dialog, null)

        val btnOk = view.findViewById<TextView>(R.id.btn_dialog_ok)
        val txtContent = view.findViewById<TextView>(R.id.et_content)

        txtContent.setText(message)
        val dialog = Dialog(context)
        dialog.setContentView(view)
        dialog.window
            ?.setBackgroundDrawableResource(android.R.color.transparent)

        txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        btnOk.setOnClickListener {
            val editText = txtContent.text.toString()

            dialog.dismiss()
        }
        dialog.show()
        val displayMetrics = context.resources.displayMetrics
        val width_set = displayMetrics.widthPixels
        val height_set = displayMetrics.heightPixels
        //set the layout height and width according to screen resolution
        val lp = dialog.window!!.attributes
        lp.width = (width_set * .80).toInt()
        lp.height = (height_set * .40).toInt()
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = lp
    }

    /**
     * Loads the shake animation and attaches it to the coin text. This needs the fragment's view
     * to exist, because of view!!.
     */
    fun shakeANimationforCoins() {

        val shake = AnimationUtils.loadAnimation(context, R.anim.shakeanimation)

        view!!.findViewById<TextView>(R.id.text_coin).animation = shake


    }

    /**
     * Same as the coin shake, but applied to the dollar text view.
     */
    fun shakeANimationforCash() {

        val shake = AnimationUtils.loadAnimation(context, R.anim.shakeanimation)

        view!!.findViewById<TextView>(R.id.text_dollar).animation = shake


    }

}
