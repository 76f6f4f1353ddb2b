package com.app.moneyscratch.IntroFunnel.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One intro slide. Serializable, because the list travels to the intro screen as an Intent extra.
 */
class IntroData : Serializable {
    /**
     * Both fields stay null when the reply leaves the key out, so readers must allow for null.
     */
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null
}
