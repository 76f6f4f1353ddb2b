/*
 * Gson fills one such object per category. A field stays null when its key is missing from the
 * reply, so readers check each field before use.
 */
package com.app.moneyscratch.PlayCardModule.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One free-card category of the freecardcategories reply.
 */
class FreeCardDataList {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("image_path")
    @Expose
    var image_path: String? = null

    /**
     * This is Boolean? rather than Boolean, so a missing key reads as null and not as false.
     */
    @SerializedName("locked")
    @Expose
    var locked: Boolean? = null

    @SerializedName("scratches_left")
    @Expose
    var scratches_left: Int? = null

    @SerializedName("card_type_id")
    @Expose
    var card_type_id: Int? = null
}
