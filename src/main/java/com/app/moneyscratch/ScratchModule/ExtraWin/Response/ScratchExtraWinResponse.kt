package com.app.moneyscratch.ScratchModule.ExtraWin.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keeps the status and error a factory passes, and the success flag and data of the reply given to
 * success(); a reply Gson builds carries only its success flag and data.
 */
class ScratchExtraWinResponse(@Transient val status: Status, data: ScratchExtraWinResponse?, @Transient val error: Throwable?) {


    @SerializedName("success")
    @Expose
     var success: Boolean = data?.success ?: false

    @SerializedName("data")
    @Expose
     var data: ScratchExtraWinData? = data?.data

companion object {

fun loading() : ScratchExtraWinResponse  {
    return ScratchExtraWinResponse(
        Status.LOADING,null,null)
}

fun success(data: ScratchExtraWinResponse) : ScratchExtraWinResponse  {
    return ScratchExtraWinResponse(
        Status.SUCCESS,data,null)
}

fun error(error : Throwable?) : ScratchExtraWinResponse  {
    return ScratchExtraWinResponse(
        Status.ERROR,null,error)
}
}





}
