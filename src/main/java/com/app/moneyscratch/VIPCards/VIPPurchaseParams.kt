/*
 * Gson model with one nullable card id, read and written under the JSON key card_id.
 */
package com.app.moneyscratch.VIPCards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VIPPurchaseParams {

    @SerializedName("card_id")
    @Expose
    var card_id: Int? = null

}
