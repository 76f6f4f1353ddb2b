/*
 * Wraps the user-details reply: Gson maps "success" and a nested UserData object under "data", and
 * the companion builds instances tagged loading, success or error, in the same way
 * OfferWallRewardResponse does.
 */
package com.app.moneyscratch.HomeScreenModule.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Userdetails(
    status: Status,
    data: Userdetails?,
    error: Throwable?
) {
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    /**
     * Null until Gson fills it.
     */
    @SerializedName("data")
    @Expose
    var data: UserData? = null

    companion object {
        fun loading(): Userdetails {
            return Userdetails(Status.LOADING, null, null)
        }

        fun success(data: Userdetails): Userdetails {
            return Userdetails(Status.SUCCESS, data, null)
        }

        fun error(error: Throwable): Userdetails {
            return Userdetails(Status.ERROR, null, error)
        }
    }
}
