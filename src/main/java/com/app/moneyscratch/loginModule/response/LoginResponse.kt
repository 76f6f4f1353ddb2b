/*
 * Gson fills success and data from the JSON keys of those names. The companion factories hand a
 * Status plus a nested response or a Throwable to a constructor, which keeps none of them as
 * properties.
 */
package com.app.moneyscratch.loginModule.response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginResponse(status: Status, data: LoginResponse?, error: Throwable?)
{
    @field:SerializedName("success") @field:Expose var success: Boolean = false
    @field:SerializedName("data") @field:Expose var data: LoginData? = null

    companion object {
        fun loading(): LoginResponse {
            return LoginResponse(Status.LOADING,null,null)
        }

        fun success(data:LoginResponse): LoginResponse {
            return LoginResponse(Status.SUCCESS,data,null)
        }

        fun error(error:Throwable):LoginResponse{
            return LoginResponse(Status.ERROR,null,error)
        }
    }
}
