package com.app.moneyscratch.Watch_Earn.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills success and data; the constructor arguments are never kept, so wrapper instances
 * carry no status.
 */
class WatchEarnResponse(status: Status, data: WatchEarnResponse?, error: Throwable?) {

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    @Expose
    @SerializedName("data")
    var data: String? = null

    companion object {
        fun loading(): WatchEarnResponse {
            return WatchEarnResponse(
                Status.LOADING,
                null,
                null
            )
        }

        /**
         * Returns a fresh object with success false and data null; the argument's fields are not
         * carried over.
         */
        fun success(data: WatchEarnResponse): WatchEarnResponse {
            return WatchEarnResponse(
                Status.SUCCESS,
                data,
                null
            )
        }

        /**
         * The Throwable is dropped entirely here, with no log either.
         */
        fun error(error: Throwable): WatchEarnResponse {
            return WatchEarnResponse(
                Status.ERROR,
                null,
                error
            )
        }
    }

}
