/*
 * Holds the data object of a VIP cards reply: the is_locked flag and the list of CardList entries.
 */
package com.app.moneyscratch.VIPCards.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VIPDataList {


    @Expose
    @SerializedName("is_locked")
    var is_locked: Boolean? = null

    @Expose
    @SerializedName("cards")
    var cards: List<CardList>? = null


}
