/*
 * One banner placement entry from the ad configuration reply, read by Gson into nullable fields,
 * so a missing JSON key leaves its field null.
 */
package com.app.moneyscratch.Ads.BannerResponse

import com.app.moneyscratch.Ads.Response.AdsNetworkList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdsBannerDataResponse {


    @Expose
    @SerializedName("id")
    var id  :Int? = null

    @Expose
    @SerializedName("ads_network_id")
    var ads_network_id  :Int? = null

    /**
     * This is a nullable Boolean, so an absent key yields null rather than false.
     */
    @Expose
    @SerializedName("cap_limit_available")
    var cap_limit_available  :Boolean? = null

    @Expose
    @SerializedName("placement")
    var placement  :String? = null

    @Expose
    @SerializedName("placement_type")
    var placement_type  :String? = null

    /**
     * priority and active arrive as strings, so callers compare or parse them as text.
     */
    @Expose
    @SerializedName("priority")
    var priority  :String? = null

    @Expose
    @SerializedName("active")
    var active  :String? = null


    /**
     * The network details are nested as a full AdsNetworkList object alongside the numeric
     * ads_network_id.
     */
    @Expose
    @SerializedName("network")
    var network  : AdsNetworkList? = null


}
