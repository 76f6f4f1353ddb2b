/*
 * Wraps the app settings reply. Gson fills success and the data object carrying
 * AD_AFTER_EVERY_N_GAMES. As in the other response types, companion factories build loading,
 * success and error instances from a Status, an optional payload and a Throwable.
 */
package com.app.moneyscratch.Ads.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppSettingResponse(status: Status, data: AppSettingResponse?, error: Throwable?) {

    @SerializedName("data")
    @Expose
    var data: AppSettingDataResponse? = null

    /**
     * Stays false when the reply lacks the key.
     */
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    companion object {
        fun loading(): AppSettingResponse = AppSettingResponse(Status.LOADING, null, null)
        fun success(data: AppSettingResponse): AppSettingResponse = AppSettingResponse(Status.SUCCESS, data, null)
        fun error(error: Throwable): AppSettingResponse = AppSettingResponse(Status.ERROR, null, error)
    }
}
