/*
 * Describes one ad network's settings as nested in AdsDataResponse.network: app id, name,
 * priority, and impression and request caps. Every field is nullable, so missing JSON keys leave
 * nulls.
 */
package com.app.moneyscratch.Ads.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdsNetworkList {
    @SerializedName("android_app_id")
    @Expose
    var android_app_id: String? = null
    @SerializedName("banner_impression_time")
    @Expose
    var banner_impression_time: Int? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    /**
     * Cap values are plain Ints as received; nothing in this class applies or checks them.
     */
    @SerializedName("impression_frequency_cap")
    @Expose
    var impression_frequency_cap: Int? = null
    @SerializedName("impression_time_cap")
    @Expose
    var impression_time_cap: Int? = null
    @SerializedName("network_name")
    @Expose
    var network_name: String? = null
    /**
     * Both a text priority and an Int priority_number are carried side by side.
     */
    @SerializedName("priority")
    @Expose
    var priority: String? = null
    @SerializedName("priority_number")
    @Expose
    var priority_number: Int? = null
    @SerializedName("request_frequency_cap")
    @Expose
    var request_frequency_cap: Int? = null
    @SerializedName("request_time_cap")
    @Expose
    var request_time_cap: Int? = null
}
