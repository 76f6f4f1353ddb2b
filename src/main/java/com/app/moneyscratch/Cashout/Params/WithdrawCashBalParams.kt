/*
 * Both fields start null and must be set before the object is sent.
 */
package com.app.moneyscratch.Cashout.Params

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the requestcashpayment call.
 */
class WithdrawCashBalParams {
    /**
     * Double?, so a whole amount is still written as a decimal number.
     */
    @field:SerializedName("amount")
    @field:Expose var amount: Double? = null
    @field:SerializedName("payment_method")
    @field:Expose var payment_method: String? = null
}
