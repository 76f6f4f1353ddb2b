/*
 * Drives a Tapjoy placement and turns the user's currency balance into an OfferWallDismiss event
 * on EventBus. init or connectToTappjoy shows the loader and connects with this object as
 * listener; onConnectSuccess registers the session's user id and the Activity, then
 * onConnectResultSuccess fetches the "Money Scratch" placement and requests its content.
 * onContentReady shows it, and when it is dismissed getCurrency asks for the balance, whose
 * response spends the whole balance and posts it with source "tapjoy". The loader and tjPlacement
 * are shared across these callbacks, so they only work in this order; most other callbacks just
 * log.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.app.moneyscratch.EventBus.OfferWallDismiss
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory
import com.app.moneyscratch.utils.Loader
import com.tapjoy.TJActionRequest
import com.tapjoy.TJAdUnit
import com.tapjoy.TJAwardCurrencyListener
import com.tapjoy.TJConnectListener
import com.tapjoy.TJEarnedCurrencyListener
import com.tapjoy.TJError
import com.tapjoy.TJGetCurrencyBalanceListener
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.TJSpendCurrencyListener
import com.tapjoy.Tapjoy

import java.util.Hashtable

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * One instance serves as the listener for every Tapjoy call made here (connect, setUserID,
 * getPlacement, setVideoListener, getCurrencyBalance, spendCurrency), and it also overrides
 * TJAdUnit's video hooks to add logging.
 */
class TappJoySdk(context: Context) : TJAdUnit(), TJConnectListener, TJPlacementListener,
    TJPlacementVideoListener, TJSetUserIDListener, TJEarnedCurrencyListener,
    TJAwardCurrencyListener, TJGetCurrencyBalanceListener, TJSpendCurrencyListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var viewModel: MoneyScratchViewModel
    lateinit var tjPlacement: TJPlacement
    lateinit var placementListener: TJPlacementListener
    /**
     * Created once per instance, so the show in connectToTappjoy and the later dismiss calls act
     * on the same Loader.
     */
    var loader= Loader()
    /**
     * Built in the init block from the constructor context; onConnectSuccess reads its userId.
     */
    var session: Session
    /**
     * Used for loader.show and Tapjoy.connect, and cast to Activity in onConnectSuccess.
     */
    var context: Context

    init {

        session=Session(context)
        this.context = context
    }

    /**
     * These TJAdUnit overrides call super first so the base handling still runs, then only add a
     * log line.
     */
    override fun fireOnVideoError(errorMessage: String?) {
        super.fireOnVideoError(errorMessage)
        Log.e("TappJoySdkTJAdUnit", "fireOnVideoError $errorMessage")

    }

    override fun fireOnVideoStart() {
        super.fireOnVideoStart()
        Log.e("TappJoySdkTJAdUnit", "fireOnVideoStart")
    }

    override fun closeRequested(shouldForceClose: Boolean) {
        super.closeRequested(shouldForceClose)
        Log.e("TappJoySdkTJAdUnit", "shouldForceClose $shouldForceClose")
    }

    override fun fireOnVideoComplete() {
        super.fireOnVideoComplete()
        Log.e("TappJoySdkTJAdUnit", "fireOnVideoComplete")
    }

    override fun onSetUserIDSuccess() {
        makeToast("onSetUserIDSuccess")
    }

    override fun onSetUserIDFailure(error: String?) {
        makeToast("onSetUserIDFailure $error")
    }


    override fun onVideoStart(p0: TJPlacement?) {
        Log.e("TJPlacementVideoListenerTJConnectListener", "onVideoStart")
        makeToast("onVideoStart")
    }

    override fun onVideoComplete(p0: TJPlacement?) {
        Log.e("TJPlacementVideoListenerTJConnectListener", "onVideoComplete")
        makeToast("onVideoComplete")
    }

    override fun onVideoError(placement: TJPlacement?, message: String?) {
        Log.e("TJPlacementVideoListenerTJConnectListener", "onVideoError-- $message")
        makeToast("onVideoError $message")
    }

    override fun onClick(p0: TJPlacement?) {
        Log.e("TappJoySdk      TJConnectListener", "onClick")
        makeToast("onClick")
    }

    override fun onContentShow(p0: TJPlacement?) {
        Log.e("TappJoySdk      TJConnectListener", "onContentShowp0")
        makeToast("Show Cont.")
    }

    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
        loader.dismiss()
        // This assumes Tapjoy always passes an error object. A null error throws here.
        Log.e("TappJoySdk      TJConnectListener", "onRequestFailure$placement-----${error!!.message}")
        makeToast("Fail -- ${error.message}")
    }

    override fun onPurchaseRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?) {
        Log.e("TappJoySdk      TJConnectListener", "onPurchaseRequest")
        makeToast("PurchaseRequest")
    }

    override fun onRequestSuccess(placement: TJPlacement?) {
        // This and the two failure callbacks dismiss the loader shown in connectToTappjoy.
        loader.dismiss()
        // placement!! throws if Tapjoy passes null; when no content is available only a log line
        // is written and the request is not retried.
        Log.e("TappJoySdk      TJConnectListener", "onRequestSuccess${placement!!.name}")
        if (!placement.isContentAvailable) {
            Log.e("TappJoySdk      TJConnectListener", "noContentAvailable")
        }
    }

    override fun onRewardRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?, p3: Int) {
        Log.e("TappJoySdk      TJConnectListener", "onRewardRequest")
        makeToast("Reward Request")
    }

    override fun onContentReady(p0: TJPlacement?) {
        Log.e("TappJoySdk      TJConnectListener", "onContentReady")
        makeToast("Ready Content")
        // This shows the content through the field tjPlacement, not the callback argument. tjPlacement is set in
        // onConnectResultSuccess, which always runs before content can be ready.
        tjPlacement.showContent()
    }

    /**
     * Starting the balance query here means the OfferWallDismiss event is only sent on this path
     * after the user closes the placement content.
     */
    override fun onContentDismiss(p0: TJPlacement?) {
        Log.e("TappJoySdk      TJConnectListener", "onContentDismiss")
        getCurrency()
    }

    override fun onConnectFailure() {
        Log.e("TappJoySdk      ", "onConnectFailure")
        loader.dismiss()
        makeToast("Connect Failure")
    }


    override fun onConnectSuccess() {
        // Success or failure of the user id registration comes back to onSetUserIDSuccess or
        // onSetUserIDFailure.
        Tapjoy.setUserID(session.userId.toString(), this)
        // The cast succeeds only for an Activity or null; any other Context, such as an
        // application context, throws ClassCastException before content is requested.
        Tapjoy.setActivity(context as Activity?)
        Tapjoy.setDebugEnabled(true)
        Log.e("TappJoySdk      ", "onConnectSuccess")
        makeToast("Connect Success")
        onConnectResultSuccess()

    }


    private fun makeToast(message: String?) {

    }

    /**
     * Unlike the init block, this must be called explicitly: constructing the object alone never
     * connects.
     */
    fun init() {
        connectToTappjoy()
    }

    fun connectToTappjoy() {
        // The loader stays up until the placement request succeeds or the connect or request fails.
        loader.show(context)
        val connectFlags = Hashtable<String, String>()
        // SDK logging is switched on at connect time; debug mode is enabled separately in
        // onConnectSuccess.
        connectFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"
        Tapjoy.connect(context, "YOUR_TAPJOY_SDK_KEY",connectFlags, this)
    }

    fun onConnectResultSuccess() {
        // In the else branch no content is requested, so tjPlacement stays unassigned and none of
        // the request callbacks that dismiss the loader is triggered from here.
        if (Tapjoy.isConnected()) {
            // Routing placement callbacks to this object makes onRequestSuccess, onContentReady
            // and onContentDismiss run here.
            placementListener = this
            // This assigns the lateinit tjPlacement. Reading tjPlacement before this line runs throws
            // UninitializedPropertyAccessException.
            tjPlacement = Tapjoy.getPlacement("Money Scratch", placementListener)
            // Video events of the placement go to onVideoStart, onVideoComplete and onVideoError
            // above.
            tjPlacement.setVideoListener(this)
            // Request content for the placement, without showing it immediately
            tjPlacement.requestContent()
        } else {
            Log.e("TappJoySdk      ", "Tapjoy SDK must finish connecting before requesting content.")

        }
    }

    override fun onEarnedCurrency(currencyName: String?, amount: Int) {
        // The amount is appended directly after the name, so "Coins" with 5 logs as "Coins5".
        Log.e("TappJoySdk ", "onEarnedCurrency $currencyName${amount.toString()}")
    }

    override fun onAwardCurrencyResponseFailure(error: String?) {
        Log.e("TappJoySdk      ", "onAwardCurrencyResponseFailure$error ---- ")
    }

    override fun onAwardCurrencyResponse(currencyName: String?, balance: Int) {
        Log.e("TappJoySdk      ", "onAwardCurrencyResponse $currencyName ---- $balance")
    }

    override fun onGetCurrencyBalanceResponseFailure(error: String?) {
        Log.e("TappJoySdk      ", "onGetCurrencyBalanceResponseFailure $error ---- $error")
    }

    /**
     * balance is the amount reported by this query. That same value is posted to EventBus under the
     * source "tapjoy". The spend responses arrive separately and do not change the posted amount.
     */
    override fun onGetCurrencyBalanceResponse(currencyName: String?, balance: Int) {
        Tapjoy.spendCurrency(balance, this) // spendCurrency deducts it all

        Log.e("TappJoySdk      ", "onGetCurrencyBalanceResponse $currencyName ---- $balance")
        // This runs for any balance, including 0: a balance of 120 posts
        // OfferWallDismiss("tapjoy", 120L), and 0 still posts an event with amount 0.
        EventBus.getDefault().post(OfferWallDismiss("tapjoy", balance.toLong()))
    }

    override fun onSpendCurrencyResponseFailure(error: String?) {
        Log.e("TappJoySdk      ", "onSpendCurrencyResponseFailure $error ---- ")

    }

    override fun onSpendCurrencyResponse(currencyName: String?, balance: Int) {
        Log.e("TappJoySdk      ", "onSpendCurrencyResponse $currencyName ---- $balance")

    }

    /**
     * Any caller, not only onContentDismiss, triggers the full spend and the EventBus post through
     * onGetCurrencyBalanceResponse.
     */
    fun getCurrency() {
        Tapjoy.getCurrencyBalance(this)

    }
}
