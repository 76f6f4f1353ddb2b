/*
 * Carries a VIP scratch reply as Gson fills it from the "success", "data" and "restart_app" keys.
 */
package com.app.moneyscratch.ScratchModule.VIP

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The status, reply and error given to the constructor are not stored, so every factory result
 * starts with success false, no data and restart_app false.
 */
class VIPScratchResponse(status: Status, data: VIPScratchResponse?, error: Throwable?) {

    @SerializedName("success")
    @Expose
     var success = false

    @SerializedName("data")
    @Expose
     var data: VIPScratchResponseData? = null


    @SerializedName("restart_app")
    @Expose
     var restart_app = false

    companion object {

        fun loading() : VIPScratchResponse  {
            return VIPScratchResponse(
                Status.LOADING,null,null)
        }

        fun success(data: VIPScratchResponse) : VIPScratchResponse  {
            return VIPScratchResponse(
                Status.SUCCESS,data,null)
        }

        fun error(error : Throwable?) : VIPScratchResponse  {
            return VIPScratchResponse(
                Status.ERROR,null,error)
        }
    }


}
