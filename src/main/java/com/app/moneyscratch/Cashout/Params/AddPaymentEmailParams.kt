/*
 * Both fields start null and must be set before the object is sent.
 */
package com.app.moneyscratch.Cashout.Params

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the addpaymentdetails call.
 */
class AddPaymentEmailParams {
    @field:SerializedName("email")
    @field:Expose var email: String? = null
    @field:SerializedName("payment_method")
    @field:Expose var payment_method: String? = null
}
