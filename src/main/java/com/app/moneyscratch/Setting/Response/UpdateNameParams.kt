package com.app.moneyscratch.Setting.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the updatename call, serialized as {"name": ...}.
 */
class UpdateNameParams {
    /**
     * The field: target places the annotations on the backing field, which is what Gson reads.
     */
    @field:SerializedName("name")
    @field:Expose var name: String? = null
}
