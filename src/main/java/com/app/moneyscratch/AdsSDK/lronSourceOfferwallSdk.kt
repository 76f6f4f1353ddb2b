package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.supersonic.mediationsdk.logger.SupersonicError
import com.supersonic.mediationsdk.sdk.OfferwallListener
import com.supersonic.mediationsdk.sdk.Supersonic
import com.supersonic.mediationsdk.sdk.SupersonicFactory

/**
 * Set-up needs an Activity context, because initIronSource casts the context to Activity.
 */
class lronSourceOfferwallSdk (context: Context){


    var offerwallListener: OfferwallListener? = null
    private var mMediationAgent: Supersonic? = SupersonicFactory.getInstance()
    private var USER_ID: String
    var context: Context
    /**
     * USER_ID starts as a placeholder so it is never unset before the advertising id arrives.
     */
    init {
        this.context = context
        USER_ID = "userId"
        // getUserID only starts a background lookup and returns at once; initIronSource runs when
        // the id is in.
        getUserID()
    }


    private fun initIronSource(context: Context) {


        // The safe call makes this a no-op while mMediationAgent is null.
        mMediationAgent?.initOfferwall(context as Activity, "YOUR_SUPERSONIC_APP_KEY", USER_ID)
        offerwallListener = object : OfferwallListener {
            /**
             * Invoked when the Offerwall initialization has failed.
             * @param ironSourceError - The reason for the error
             */
            override fun onOfferwallInitFail(ironSourceError: SupersonicError) {

            }

            /**
             * Invoked when the Offerwall has successfully initialized.
             */
            override fun onOfferwallInitSuccess() {

            }

            /**
             * Invoked when an attempt to show the Offerwall has failed.
             * @param ironSourceError - The reason for the error
             */
            override fun onOfferwallShowFail(ironSourceError: SupersonicError) {

            }

            /**
             * Invoked when the Offerwall is presented to the user.
             */
            override fun onOfferwallOpened() {

            }

            /**
             * Invoked when the user is credited by the Offerwall.
             */
            override fun onOfferwallAdCredited(credits: Int, totalCredits: Int, totalCreditsFlag: Boolean): Boolean {
                // Nothing here grants the credits, so they are left with the SDK to be delivered again.
                return false
            }

            /**
             * Invoked when the user is about to return to the application after closing
             * the Offerwall.
             */
            override fun onOfferwallClosed() {

            }

            /**
             * Invoked when retrieving the user's credit balance info fails.
             * @param ironSourceError - The reason for the error
             */
            override fun onGetOfferwallCreditsFail(ironSourceError: SupersonicError) {

            }
        }
        // Registers the listener built above with the agent, if there is one.
        mMediationAgent?.setOfferwallListener(offerwallListener)
    }

    /**
     * The advertising id lookup blocks, so it runs in doInBackground on a worker thread. The
     * result is applied in onPostExecute on the main thread.
     */
    private fun getUserID(){
        object : AsyncTask<Void, Void, String>() {
            override fun doInBackground(vararg params: Void?): String? {

                return AdvertisingIdClient.getAdvertisingIdInfo(context).id
            }

            override fun onPostExecute(advertisingId: String?) {
                Log.e("ironsource", "advertisingId " + advertisingId);

                // A null or empty id keeps the current USER_ID instead of replacing it.
                if (!TextUtils.isEmpty(advertisingId)) {
                    USER_ID = advertisingId!!
                }
                initIronSource(context)
            }
        }.execute()
    }

}
