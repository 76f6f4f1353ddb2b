package com.app.moneyscratch.VIPCards.Response

import android.util.Log
import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As with VIPPurchaseResponse, status, data and error are constructor-only and discarded; Gson
 * fills success and data.
 */
class VIPResponse(status: Status, data: VIPResponse?, error: Throwable?) {

    @Expose
    @SerializedName("success")
    var success: Boolean = false


    @Expose
    @SerializedName("data")
    var data: VIPDataList? = null

    companion object {


            fun loading(): VIPResponse {
                return VIPResponse(
                    Status.LOADING,
                    null,
                    null
                )
            }

            /**
             * The argument is not stored, so the returned object's data is null and success is
             * false.
             */
            fun success(data: VIPResponse): VIPResponse {
                Log.e("VIP _ data", "data")

                return VIPResponse(
                    Status.SUCCESS,
                    data,
                    null
                )
            }

            /**
             * The error message reaches only the log; nothing in the returned object marks it as
             * an error.
             */
            fun error(error: Throwable): VIPResponse {
                Log.e("VIP _ Err", "Throwable" + error.localizedMessage)

                return VIPResponse(
                    Status.ERROR,
                    null,
                    error
                )
            }


    }
}
