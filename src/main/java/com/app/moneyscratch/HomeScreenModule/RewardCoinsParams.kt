/*
 * Gson model holding an offerwall name and a coin count; both fields are nullable and default to
 * null.
 */
package com.app.moneyscratch.HomeScreenModule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardCoinsParams {

    @Expose
    @SerializedName("offerwall")
    var offerwall: String? = null

    @Expose
    @SerializedName("coins")
    var coins: Long? = null

}
