/*
 * Gson model of the logout reply, decoded into success and a data field typed LoginData. The
 * loading, success and error factories pass a Status and an optional nested response or Throwable
 * to a constructor that stores none of them.
 */
package com.app.moneyscratch.loginModule.response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LogoutResponse(status: Status, data: LogoutResponse?, error: Throwable?)
{
    @field:SerializedName("success") @field:Expose var success: Boolean = false
    @field:SerializedName("data") @field:Expose var data: LoginData? = null

    companion object {
        fun loading(): LogoutResponse {
            return LogoutResponse(Status.LOADING,null,null)
        }

        fun success(data:LogoutResponse): LogoutResponse {
            return LogoutResponse(Status.SUCCESS,data,null)
        }

        fun error(error:Throwable):LogoutResponse{
            return LogoutResponse(Status.ERROR,null,error)
        }
    }
}
