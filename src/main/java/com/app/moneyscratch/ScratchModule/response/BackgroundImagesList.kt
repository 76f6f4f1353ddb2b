package com.app.moneyscratch.ScratchModule.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One symbol image of a scratch card.
 */
class BackgroundImagesList {
    /**
     * Stays null when the item has no image_path key.
     */
    @SerializedName("image_path")
    @Expose
    var image_path: String? = null
}
