/*
 * Request body for logging an ad request, naming the ad network and the placement; Gson serializes
 * only the exposed fields.
 */
package com.app.moneyscratch.Ads

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdReqLogsParams {


    @Expose
    @SerializedName("network_id")
    var network_id: Int? = null

    @Expose
    @SerializedName("placement")
    var placement: String? = null

}
