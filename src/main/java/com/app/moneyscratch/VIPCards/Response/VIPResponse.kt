/*
 * Pairs the VIP cards reply with a Status for callers. Gson parses the JSON into one instance, and
 * success() then copies its fields into a new instance tagged SUCCESS. loading() and error() build
 * instances that have no reply data.
 */
package com.app.moneyscratch.VIPCards.Response

import android.util.Log
import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keeps the status and error a factory passes, and the success flag and data of the reply given to
 * success(); Gson fills success and data.
 */
class VIPResponse(@Transient val status: Status, data: VIPResponse?, @Transient val error: Throwable?) {

    /**
     * Starts from the passed reply's flag, or false when no reply is given, as with loading() and
     * error().
     */
    @Expose
    @SerializedName("success")
    var success: Boolean = data?.success ?: false


    /**
     * Points to the passed reply's VIPDataList, not a copy of it; null for loading and error
     * results.
     */
    @Expose
    @SerializedName("data")
    var data: VIPDataList? = data?.data

    companion object {


            fun loading(): VIPResponse {
                return VIPResponse(
                    Status.LOADING,
                    null,
                    null
                )
            }

            fun success(data: VIPResponse): VIPResponse {
                // Logs at error level on each success, with a fixed text.
                Log.e("VIP _ data", "data")

                return VIPResponse(
                    Status.SUCCESS,
                    data,
                    null
                )
            }

            fun error(error: Throwable): VIPResponse {
                // Logs the localized message, which appears as null when the throwable has none.
                Log.e("VIP _ Err", "Throwable" + error.localizedMessage)

                return VIPResponse(
                    Status.ERROR,
                    null,
                    error
                )
            }


    }
}
