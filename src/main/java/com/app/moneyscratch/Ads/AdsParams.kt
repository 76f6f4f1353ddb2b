/*
 * Request body describing one ad event: which network, an ad reference, the ad type and a watched
 * marker. Each field is an exposed, nullable Gson field.
 */
package com.app.moneyscratch.Ads

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdsParams {

    @Expose
    @SerializedName("network_id")
    var network_id: Int? = null

    @Expose
    @SerializedName("ad_reference")
    var ad_reference: String? = null

    @Expose
    @SerializedName("ad_type")
    var ad_type: String? = null

    @Expose
    @SerializedName("watched")
    var watched: String? = null

}
