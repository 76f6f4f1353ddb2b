/*
 * Request body with four nullable fields, which Gson writes under the keys cash_win, coin_win,
 * card_cat and card_type. @Expose matters only when Gson is set to exclude unannotated fields.
 */
package com.app.moneyscratch.ScratchModule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScratchUpdateParams {

    @SerializedName("cash_win")
    @Expose
    var cash_win: Double? = null

    @SerializedName("coin_win")
    @Expose
    var coin_win: Int? = null

    @SerializedName("card_cat")
    @Expose
    var card_cat: String? = null

    @SerializedName("card_type")
    @Expose
    var card_type: Int? = null


}
