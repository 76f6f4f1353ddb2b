/*
 * Gson model of a VIP card's details nested inside a purchased record: id, image path, coins at
 * risk and winning amount, all nullable.
 */
package com.app.moneyscratch.VIPCards.Prchased

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchaseVipcardResponse {

    @SerializedName("id")
    @Expose
    var id: Int? = null


    @SerializedName("image_path")
    @Expose
    var image_path: String? = null


    @SerializedName("risk_coins")
    @Expose
    var risk_coins: Long? = null

    @SerializedName("win_in_amount")
    @Expose
    var win_in_amount: Int? = null

}
