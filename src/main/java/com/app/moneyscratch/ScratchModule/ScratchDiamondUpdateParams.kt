/*
 * Request body holding a single nullable coin_win, which Gson writes under that key.
 */
package com.app.moneyscratch.ScratchModule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScratchDiamondUpdateParams{

  @SerializedName("coin_win")
    @Expose
   var coin_win: Int? = null

}
