/*
 * Models the intro API reply. Gson fills success from the "success" key and data from "data", and
 * data stays null when that key is absent. The companion's loading, success and error each build a
 * fresh instance tagged with the matching Status.
 */
package com.app.moneyscratch.IntroFunnel.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IntroResponse(status: Status, data: IntroResponse?, error: Throwable?) {

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    @SerializedName("data")
    @Expose
    var data: List<IntroData>? = null


    companion object {
        fun loading(): IntroResponse? {
            return IntroResponse(Status.LOADING, null, null)
        }

        fun success(data: IntroResponse): IntroResponse? {
            return IntroResponse(Status.SUCCESS, data, null)
        }

        fun error(error: Throwable): IntroResponse? {
            return IntroResponse(Status.ERROR, null, error)
        }

    }




}
