/*
 * Gson model for one purchased card record: user and card ids, coins risked and won, scratch and
 * lock flags, entries left, and the nested card details.
 */
package com.app.moneyscratch.VIPCards.Prchased

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchasedResponseData {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("user_id")
    @Expose
    var user_id: Int? = null

    @SerializedName("vcard_id")
    @Expose
    var vcard_id: Int? = null

    @SerializedName("coin_risked")
    @Expose
    var coin_risked: Long? = null

    @SerializedName("win_coins")
    @Expose
    var win_coins: Long? = null

    @SerializedName("scratched")
    @Expose
    var scratched: String? = null

    /**
     * The fragment treats only the exact string Y as locked; any other value lets the card open.
     */
    @SerializedName("locked")
    @Expose
    var locked: String? = null

    @SerializedName("entry_left")
    @Expose
    var entry_left: Int? = null

    @SerializedName("vipcard")
    @Expose
    var vipcard: PurchaseVipcardResponse? = null

}
