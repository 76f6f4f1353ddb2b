/*
 * Wraps the ads list reply. Gson fills success and a java.util.ArrayList of AdsDataResponse
 * entries, each one placement with its network. Companion factories make loading, success or error
 * instances keyed by Status.
 */
package com.app.moneyscratch.Ads.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AdsResponse(status: Status, data: AdsResponse?, error: Throwable?) {

    @SerializedName("data")
    @Expose
    var data: ArrayList<AdsDataResponse>? = null

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    companion object {
        fun loading(): AdsResponse = AdsResponse(Status.LOADING, null, null)
        fun success(data: AdsResponse): AdsResponse = AdsResponse(Status.SUCCESS, data, null)
        fun error(error: Throwable): AdsResponse = AdsResponse(Status.ERROR, null, error)
    }
}
