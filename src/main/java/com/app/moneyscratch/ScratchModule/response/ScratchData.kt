/*
 * Holds one scratch card decoded by Gson from JSON: ids, timestamps, cash and coin winnings,
 * background images and scratch counters, each null when its key is absent.
 */
package com.app.moneyscratch.ScratchModule.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScratchData {
    @SerializedName("updated_at")
    @Expose
    var updated_at: String? = null

    @SerializedName("user_id")
    @Expose
    var user_id: Int?=null

    @SerializedName("id")
    @Expose
    var id: Int? =null

    @SerializedName("created_at")
    @Expose
    var created_at: String? = null

    /**
     * Cash is a decimal amount, while coin_win is a whole count.
     */
    @SerializedName("cash_win")
    @Expose
    var cash_win: Double? =null

    @SerializedName("coin_win")
    @Expose
    var coin_win: Int?=null

    @SerializedName("background_images")
    @Expose
    var background_images: List<BackgroundImagesList>? = null

    @SerializedName("card_cat_id")
    @Expose
    var card_cat_id: Int? = null

    @SerializedName("card_type_id")
    @Expose
    var card_type_id: Int? = null

    /**
     * Kept as text, not a Boolean, so checks must compare strings.
     */
    @SerializedName("is_scratched")
    @Expose
    var is_scratched: String? = null

    @SerializedName("today_scratches")
    @Expose
    var today_scratches: Int? = null

    @SerializedName("total_scratches")
    @Expose
    var total_scratches: Int? = null

}
