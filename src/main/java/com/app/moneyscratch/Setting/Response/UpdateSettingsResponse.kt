/*
 * Models the reply to a settings update, which carries only a success flag; a missing key reads as
 * false.
 */
package com.app.moneyscratch.Setting.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateSettingsResponse(status: Status, data: UpdateSettingsResponse?, error: Throwable?) {
    @SerializedName("success")
    @Expose
    var success:Boolean = false

    /**
     * Helpers pass LOADING, SUCCESS or ERROR, with the reply for success and a non-null Throwable
     * for error.
     */
    companion object {
        fun loading(): UpdateSettingsResponse {
            return UpdateSettingsResponse(Status.LOADING, null, null)
        }

        fun success(data: UpdateSettingsResponse): UpdateSettingsResponse {
            return UpdateSettingsResponse(Status.SUCCESS, data, null)
        }

        fun error(error: Throwable): UpdateSettingsResponse {
            return UpdateSettingsResponse(Status.ERROR, null, error)
        }
    }
}
