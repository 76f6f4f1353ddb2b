/*
 * Banner-ad reply that Gson fills with a success flag and a list of banner placement entries. The
 * companion functions build instances by passing Status.LOADING, SUCCESS or ERROR to the
 * constructor, together with the matching data or error.
 */
package com.app.moneyscratch.Ads.BannerResponse

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdBannerResponse(status: Status, data: AdBannerResponse?, error: Throwable?) {

    @Expose
    @SerializedName("success")
    var success: Boolean = false

    @Expose
    @SerializedName("data")
    var data: ArrayList<AdsBannerDataResponse>? = null

    companion object {
        fun loading(): AdBannerResponse {
            return AdBannerResponse(Status.LOADING, null, null)
        }

        /**
         * Passes an already parsed response in as the constructor's data argument, with a null
         * error.
         */
        fun success(data: AdBannerResponse): AdBannerResponse {
            return AdBannerResponse(Status.SUCCESS, data, null)
        }

        fun error(error: Throwable): AdBannerResponse {
            return AdBannerResponse(Status.ERROR, null, error)
        }
    }
}
