/*
 * Holds a user's wallet record as Gson parses it, each field bound by @SerializedName to a
 * snake_case JSON key and left null when that key is absent.
 */
package com.app.moneyscratch.HomeScreenModule.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserWallet {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("user_id")
    @Expose
    var user_id: Int? = null

    @SerializedName("coins")
    @Expose
    var coins: Int? = null

    @SerializedName("paypal_email")
    @Expose
    var paypal_email: String? = null

    @SerializedName("amazon_email")
    @Expose
    var amazon_email: String? = null

    /**
     * The only fractional amount here; coins and coin_balance are Int.
     */
    @SerializedName("cash_balance")
    @Expose
    var cash_balance: Double? = null

    @SerializedName("coin_balance")
    @Expose
    var coin_balance: Int? = null


}
