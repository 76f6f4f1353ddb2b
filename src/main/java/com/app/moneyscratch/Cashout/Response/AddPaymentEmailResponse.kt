/*
 * Gson model holding one success flag that defaults to false when the key is missing. The
 * companion factories call the constructor with LOADING, SUCCESS or ERROR and a data or error
 * value.
 */
package com.app.moneyscratch.Cashout.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddPaymentEmailResponse constructor(status: Status, data: AddPaymentEmailResponse?, error: Throwable?) {

    /**
     * Gson fills this from the JSON key success. Expose keeps it when Gson is limited to exposed
     * fields.
     */
    @SerializedName("success")
    @Expose
    var success = false

    companion object {

        fun loading(): AddPaymentEmailResponse {
            return AddPaymentEmailResponse(Status.LOADING,null, null)
        }

        fun success(data: AddPaymentEmailResponse): AddPaymentEmailResponse {
            return AddPaymentEmailResponse(Status.SUCCESS,data, null)
        }

        fun error(error: Throwable): AddPaymentEmailResponse {
            return AddPaymentEmailResponse(Status.ERROR,null, error)
        }
    }
}
