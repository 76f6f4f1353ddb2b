/*
 * Models the reply to a diamond-card scratch update; Gson fills two booleans, success and data,
 * and data here is a bare flag rather than a nested object.
 */
package com.app.moneyscratch.ScratchModule.response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScratchUpdateDiamondCardResponse(status: Status, data: ScratchUpdateDiamondCardResponse?, error: Throwable?) {

    @SerializedName("success")
    @Expose
    var success:Boolean = false

    /**
     * Reads false when the JSON omits the key.
     */
    @SerializedName("data")
    @Expose
    var data:Boolean = false

    companion object {
        fun loading(): ScratchUpdateDiamondCardResponse {
            return ScratchUpdateDiamondCardResponse(Status.LOADING, null, null)
        }

        fun success(data: ScratchUpdateDiamondCardResponse): ScratchUpdateDiamondCardResponse {
            return ScratchUpdateDiamondCardResponse(Status.SUCCESS, data, null)
        }

        /**
         * Takes a non-null Throwable, unlike ScratchResponse.error, which also accepts null.
         */
        fun error(error: Throwable): ScratchUpdateDiamondCardResponse {
            return ScratchUpdateDiamondCardResponse(Status.ERROR, null, error)
        }
    }
}
