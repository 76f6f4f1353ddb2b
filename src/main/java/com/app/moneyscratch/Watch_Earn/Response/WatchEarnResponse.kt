/*
 * Pairs the watch-and-earn reply, whose data is a single string, with a Status. Callers build it
 * through loading(), success() and error(), and unlike the VIP wrappers none of these logs
 * anything.
 */
package com.app.moneyscratch.Watch_Earn.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills success and data; the factories keep their status and error, and success() the
 * reply's success flag and data.
 */
class WatchEarnResponse(@Transient val status: Status, data: WatchEarnResponse?, @Transient val error: Throwable?) {

    @SerializedName("success")
    @Expose
    var success: Boolean = data?.success ?: false

    @Expose
    @SerializedName("data")
    var data: String? = data?.data

    companion object {
        fun loading(): WatchEarnResponse {
            return WatchEarnResponse(
                Status.LOADING,
                null,
                null
            )
        }

        fun success(data: WatchEarnResponse): WatchEarnResponse {
            return WatchEarnResponse(
                Status.SUCCESS,
                data,
                null
            )
        }

        fun error(error: Throwable): WatchEarnResponse {
            return WatchEarnResponse(
                Status.ERROR,
                null,
                error
            )
        }
    }

}
