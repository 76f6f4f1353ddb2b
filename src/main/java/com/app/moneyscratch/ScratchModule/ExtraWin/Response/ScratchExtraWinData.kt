package com.app.moneyscratch.ScratchModule.ExtraWin.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "data" object of the special-card reply.
 */
class ScratchExtraWinData {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * Null when the reply has no cash_win, so check it before doing arithmetic.
     */
    @SerializedName("cash_win")
    @Expose
    var cash_win: Double? = null
}
