/*
 * Holds the coin count sent as the JSON "coins" field of a request.
 */
package com.app.moneyscratch.Cashout.Params

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConvertCoinsParams {
    @SerializedName("coins")
    @Expose
    var coins: Long? = null
}
