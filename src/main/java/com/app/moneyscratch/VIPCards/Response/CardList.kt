/*
 * Holds one card entry of a VIP cards reply. Gson fills each field from the JSON key named in its
 * SerializedName, and every field is nullable, so it stays null when its key is missing.
 */
package com.app.moneyscratch.VIPCards.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardList {

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("cards_per_set")
    var cards_per_set: Int? = null

    @Expose
    @SerializedName("entry_left")
    var entry_left: Int? = null

    @Expose
    @SerializedName("image_path")
    var image_path: String? = null

    @Expose
    @SerializedName("win_frequency")
    var win_frequency: Int? = null

    @Expose
    @SerializedName("win_in_amount")
    var win_in_amount: Int? = null

    /**
     * Coin amounts are Long, unlike the Int counts and money fields above, so coin values beyond
     * the Int range still parse.
     */
    @Expose
    @SerializedName("risk_coins")
    var risk_coins: Long? = null

    @Expose
    @SerializedName("win_in_coins")
    var win_in_coins: Long? = null

    @Expose
    @SerializedName("winning_ods")
    var winning_ods: String? = null

}
