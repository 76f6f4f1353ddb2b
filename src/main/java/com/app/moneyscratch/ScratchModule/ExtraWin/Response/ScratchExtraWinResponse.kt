package com.app.moneyscratch.ScratchModule.ExtraWin.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Constructor arguments are not stored, so status, data and error are dropped; only Gson-filled
 * fields carry values.
 */
class ScratchExtraWinResponse(status: Status, data: ScratchExtraWinResponse?, error: Throwable?) {


    @SerializedName("success")
    @Expose
     var success = false

    @SerializedName("data")
    @Expose
     var data: ScratchExtraWinData? = null

companion object {

fun loading() : ScratchExtraWinResponse  {
    return ScratchExtraWinResponse(
        Status.LOADING,null,null)
}

/**
 * Returns a new empty object rather than the one passed in, so success and data read false and
 * null.
 */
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
