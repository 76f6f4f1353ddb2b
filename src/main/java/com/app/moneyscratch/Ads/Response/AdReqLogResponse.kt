/*
 * Maps a JSON reply holding a success flag and a data object with a request_id, which Gson fills
 * through the SerializedName keys. Companion factories build loading, success or error instances
 * tagged with a Status.
 */
package com.app.moneyscratch.Ads.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdReqLogResponse(status: Status, data: AdReqLogResponse?, error: Throwable?) {

    @SerializedName("data")
    @Expose
    var data: dataRes? = null

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    companion object {
        fun loading(): AdReqLogResponse = AdReqLogResponse(Status.LOADING, null, null)
        fun success(data: AdReqLogResponse): AdReqLogResponse = AdReqLogResponse(Status.SUCCESS, data, null)
        fun error(error: Throwable): AdReqLogResponse = AdReqLogResponse(Status.ERROR, null, error)
    }

    /**
     * Nested payload; request_id stays null when the reply omits the key.
     */
    class dataRes {
        @SerializedName("request_id")
        @Expose
        var request_id: Int? = null
    }

}
