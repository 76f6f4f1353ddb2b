/*
 * Reads a reply that carries only a success flag, which is false by default when the key is
 * missing. Companion factories give loading, success and error instances, passing a Status plus
 * the payload or Throwable to the constructor.
 */
package com.app.moneyscratch.Ads.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class updateAdStatusResponse(status: Status, data: updateAdStatusResponse?, error: Throwable?) {

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    companion object {
        fun loading(): updateAdStatusResponse = updateAdStatusResponse(Status.LOADING, null, null)
        fun success(data: updateAdStatusResponse): updateAdStatusResponse = updateAdStatusResponse(Status.SUCCESS, data, null)
        fun error(error: Throwable): updateAdStatusResponse = updateAdStatusResponse(Status.ERROR, null, error)
    }
}
