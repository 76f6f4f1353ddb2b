/*
 * Carries the reply to a VIP scratch update, with Gson filling success and a boolean data value
 * from their keys.
 */
package com.app.moneyscratch.ScratchModule.VIP

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VIPUpdateScratchResponse(status: Status, data: VIPUpdateScratchResponse?, error: Throwable?) {

    @SerializedName("success")
    @Expose
     var success = false

    @SerializedName("data")
    @Expose
     var data: Boolean = false

    companion object {

        fun loading() : VIPUpdateScratchResponse {
            return VIPUpdateScratchResponse(
                Status.LOADING,null,null)
        }

        /**
         * The given reply is not copied into the new object, so its success and data both stay
         * false.
         */
        fun success(data: VIPUpdateScratchResponse) : VIPUpdateScratchResponse  {
            return VIPUpdateScratchResponse(
                Status.SUCCESS,data,null)
        }

        fun error(error : Throwable) : VIPUpdateScratchResponse  {
            return VIPUpdateScratchResponse(
                Status.ERROR,null,error)
        }
    }




}
