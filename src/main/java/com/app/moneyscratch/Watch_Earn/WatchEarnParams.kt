package com.app.moneyscratch.Watch_Earn

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the earnwatched call, serialized as {"type": "video" or "interstitial"}.
 */
class WatchEarnParams {
    @field:SerializedName("type")
    @field:Expose var type: String? = null
}
