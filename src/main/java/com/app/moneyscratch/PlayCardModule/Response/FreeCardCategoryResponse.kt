/*
 * Models the free card category reply. Gson sets success from "success" and data from "data", and
 * data stays null when that key is missing. Unlike IntroResponse, the companion factories return
 * non-null instances, each tagged LOADING, SUCCESS or ERROR.
 */
package com.app.moneyscratch.PlayCardModule.Response

import com.app.moneyscratch.utils.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FreeCardCategoryResponse(status: Status, data: FreeCardCategoryResponse?, error: Throwable?){

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    /**
     * Callers must null-check this even when success is true, since it keeps its null default if
     * the key is absent.
     */
    @SerializedName("data")
    @Expose
    var data: ArrayList<FreeCardDataList>? = null

    companion object {
        fun loading(): FreeCardCategoryResponse {
            return FreeCardCategoryResponse(Status.LOADING, null, null)
        }

        fun success(data: FreeCardCategoryResponse): FreeCardCategoryResponse {
            return FreeCardCategoryResponse(Status.SUCCESS, data, null)
        }

        fun error(error: Throwable): FreeCardCategoryResponse {
            return FreeCardCategoryResponse(Status.ERROR, null, error)
        }
    }




}
