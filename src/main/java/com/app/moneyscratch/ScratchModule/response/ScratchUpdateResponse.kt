/*
 * Models the reply to a plain scratch update with the same shape as the diamond-card reply: a
 * success flag and a data flag, both false unless the JSON sets them.
 */
package com.app.moneyscratch.ScratchModule.response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScratchUpdateResponse(status: Status, data: ScratchUpdateResponse?, error: Throwable?) {

    @SerializedName("success")
    @Expose
    var success:Boolean = false

    @SerializedName("data")
    @Expose
    var data:Boolean = false


    /**
     * Each helper passes LOADING, SUCCESS or ERROR with either a payload or a Throwable, never
     * both.
     */
    companion object {
        fun loading(): ScratchUpdateResponse {
            return ScratchUpdateResponse(Status.LOADING, null, null)
        }

        fun success(data: ScratchUpdateResponse): ScratchUpdateResponse {
            return ScratchUpdateResponse(Status.SUCCESS, data, null)
        }

        fun error(error: Throwable): ScratchUpdateResponse {
            return ScratchUpdateResponse(Status.ERROR, null, error)
        }
    }
}
