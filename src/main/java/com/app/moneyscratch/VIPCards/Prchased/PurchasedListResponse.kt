/*
 * Gson model for the purchased-cards list reply: a success flag plus card records. Its factories
 * for the loading, success and error states log, then call the constructor.
 */
package com.app.moneyscratch.VIPCards.Prchased

import android.util.Log

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class PurchasedListResponse(status: Status, data: PurchasedListResponse?, error: Throwable?) {
    /**
     * Defaults to false, so instances from loading() and error(), which set no fields, fail the
     * fragment's success check.
     */
    @SerializedName("success")
    @Expose
    var success = false


    @SerializedName("data")
    @Expose
    var data: List<PurchasedResponseData>? = null


    companion object {
        fun loading(): PurchasedListResponse {
            return PurchasedListResponse(Status.LOADING, null, null)
        }

        fun success(data: PurchasedListResponse): PurchasedListResponse {
            Log.e("VIP _ data", "data")
            return PurchasedListResponse(Status.SUCCESS, data, null)
        }

        fun error(error: Throwable): PurchasedListResponse {
            Log.e("VIP _ Err", "Throwable" + error.localizedMessage)

            return PurchasedListResponse(Status.ERROR, null, error)
        }
    }
}
