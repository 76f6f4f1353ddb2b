/*
 * Wraps a scratch-card API reply: Gson fills the success and restart_app flags and the nested card
 * in data, which stays null when the key is missing.
 */
package com.app.moneyscratch.ScratchModule.response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScratchResponse(status: Status, data: ScratchResponse?, error: Throwable?) {
    /**
     * Reads false when the key is absent, as JVM booleans default to false.
     */
    @SerializedName("restart_app")
    @Expose
    var restart_app:Boolean = false

    @SerializedName("success")
    @Expose
    var success:Boolean = false

    @SerializedName("data")
    @Expose
    var data: ScratchData? = null

    companion object {
        fun loading(): ScratchResponse {
            return ScratchResponse(Status.LOADING, null, null)
        }

        fun success(data: ScratchResponse): ScratchResponse {
            return ScratchResponse(Status.SUCCESS, data, null)
        }

        fun error(error: Throwable?): ScratchResponse {
            return ScratchResponse(Status.ERROR, null, error)
        }
    }
}
