/*
 * Holds one VIP card record as Gson reads it, with ids, the coins risked and won, the scratched
 * and locked flags as strings and the server's timestamps.
 */
package com.app.moneyscratch.ScratchModule.VIP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VIPScratchResponseData() {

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

    /**
     * Kept private under the "scratched" key and read and written only through is_scratched() and
     * set_scratched().
     */
    @SerializedName("scratched")
    @Expose
    private var is_scratched: String? = null

    @SerializedName("locked")
    @Expose
     var locked: String? = null

    @SerializedName("created_at")
    @Expose
     var created_at: String? = null

    @SerializedName("updated_at")
    @Expose
     var updated_at: String? = null

    fun is_scratched(): String? {
        return is_scratched
    }

    fun set_scratched(is_scratched: String?) {
        this.is_scratched = is_scratched
    }

}
