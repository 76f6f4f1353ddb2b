/*
 * Gson model of the referral reply, holding success and an error message string instead of a data
 * payload. The factories pass a Status with an optional nested reply or Throwable to a constructor
 * that keeps none of them as properties.
 */
package com.app.moneyscratch.loginModule.response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferResonse(status: Status, data: ReferResonse?, error: Throwable?){

    @field:SerializedName("success") @field:Expose var success: Boolean = false
    @field:SerializedName("error") @field:Expose var error: String? = null

    companion object {
        fun loading(): ReferResonse {
            return ReferResonse(Status.LOADING,null,null)
        }

        fun success(data:ReferResonse): ReferResonse {
            return ReferResonse(Status.SUCCESS,data,null)
        }

        fun error(error:Throwable): ReferResonse {
            return ReferResonse(Status.ERROR,null,error)
        }
    }
}
