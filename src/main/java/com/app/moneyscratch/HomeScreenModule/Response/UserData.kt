/*
 * Gson fills these fields from the reply's JSON keys. Every field is nullable, so a key missing
 * from the reply leaves that field null.
 */
package com.app.moneyscratch.HomeScreenModule.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "data" object of the user-detail reply.
 */
class UserData {
    /**
     * Int?, so a missing id stays null instead of becoming 0.
     */
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("profile_pic")
    @Expose
    var profile_pic: String? = null

    @SerializedName("referral_code")
    @Expose
    var referral_code: String? = null

    @SerializedName("total_card_scratched")
    @Expose
    var total_card_scratched: Int? = null

    @SerializedName("watch_earn_today_total_watched")
    @Expose
    var watch_earn_today_total_watched: Int? = null

    /**
     * The nested JSON object is mapped into a UserWallet.
     */
    @SerializedName("wallet")
    @Expose
    var wallet: UserWallet? = null
}
