/*
 * Holds the reply to an extra-win update as one success flag that Gson fills from the "success"
 * key.
 */
package com.app.moneyscratch.ScratchModule.ExtraWin.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScratchExtraWinUpdate(status: Status, data: ScratchExtraWinUpdate?, error: Throwable?) {

    @SerializedName("success")
    @Expose
     var success = false


companion object {

fun loading() :ScratchExtraWinUpdate {
    return ScratchExtraWinUpdate(
        Status.LOADING,null,null)
}

/**
 * The reply passed in is not copied, so the result's success stays false whatever the argument
 * held.
 */
fun success(data: ScratchExtraWinUpdate) : ScratchExtraWinUpdate  {
    return ScratchExtraWinUpdate(
        Status.SUCCESS,data,null)
}

fun error(error : Throwable) : ScratchExtraWinUpdate  {
    return ScratchExtraWinUpdate(
        Status.ERROR,null,error)
}
}

}
