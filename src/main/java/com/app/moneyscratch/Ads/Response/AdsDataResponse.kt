/*
 * Holds one ad placement entry from the ads list reply. Gson fills each property from its
 * SerializedName key and leaves it null when the key is absent. The network field nests that ad
 * network's settings as an AdsNetworkList.
 */
package com.app.moneyscratch.Ads.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdsDataResponse {
    @SerializedName("active")
    @Expose
    var active: String? = null
    @SerializedName("ads_network_id")
    @Expose
    var ads_network_id: Int? = null
    @SerializedName("cap_limit_available")
    @Expose
    var cap_limit_available: Boolean? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("network")
    @Expose
    var network: AdsNetworkList? = null
    @SerializedName("placement")
    @Expose
    var placement: String? = null
    @SerializedName("placement_type")
    @Expose
    var placement_type: String? = null
    /**
     * priority comes as text here, unlike an Int.
     */
    @SerializedName("priority")
    @Expose
    var priority: String? = null
}
