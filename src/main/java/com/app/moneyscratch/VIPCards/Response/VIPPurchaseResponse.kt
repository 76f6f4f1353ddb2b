/*
 * Models the reply to a VIP purchase, with Gson setting success and error from the JSON keys of
 * those names. The companion factories pass a Status, plus either the parsed reply or the
 * Throwable, to the constructor to build loading, success and error results.
 */
package com.app.moneyscratch.VIPCards.Response

import android.util.Log
import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VIPPurchaseResponse(status: Status, data: VIPPurchaseResponse?, error: Throwable?) {

    @Expose
    @SerializedName("success")
    var success: Boolean = false

    @Expose
    @SerializedName("error")
    var error: String? = null

    companion object {


            fun loading(): VIPPurchaseResponse {
                return VIPPurchaseResponse(
                    Status.LOADING,
                    null,
                    null
                )
            }

            fun success(data: VIPPurchaseResponse): VIPPurchaseResponse {
                // Logs at error level on every success, with a fixed message that shows no field
                // of the reply.
                Log.e("VIP _ data", "data")

                return VIPPurchaseResponse(
                    Status.SUCCESS,
                    data,
                    null
                )
            }

            fun error(error: Throwable): VIPPurchaseResponse {
                // Logs the throwable's localized message before wrapping it; a null message
                // appears as the text null.
                Log.e("VIP _ Err", "Throwable" + error.localizedMessage)

                return VIPPurchaseResponse(
                    Status.ERROR,
                    null,
                    error
                )
            }


    }
}
