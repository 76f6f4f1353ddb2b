/*
 * Models a reward reply whose only mapped field is the boolean read from the JSON key "success",
 * with companion factories that build an instance for each of the loading, success and error
 * states.
 */
package com.app.moneyscratch.HomeScreenModule.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferWallRewardResponse(
    status: Status,
    data: OfferWallRewardResponse?,
    error: Throwable?
) {
    /**
     * Stays false when the JSON omits the key, and in every instance the factories build.
     */
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    companion object {
        fun loading(): OfferWallRewardResponse {
            return OfferWallRewardResponse(
                Status.LOADING,
                null,
                null
            )
        }

        fun success(data: OfferWallRewardResponse): OfferWallRewardResponse {
            return OfferWallRewardResponse(
                Status.SUCCESS,
                data,
                null
            )
        }

        fun error(error: Throwable): OfferWallRewardResponse {
            return OfferWallRewardResponse(
                Status.ERROR,
                null,
                error
            )
        }
    }
}
