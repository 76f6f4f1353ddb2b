/*
 * Gson writes these fields as the JSON body of the request. Each @field: target puts the
 * annotation on the backing field, which Gson reads, and Gson leaves null fields out of the body.
 */
package com.app.moneyscratch.loginModule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the register call.
 */
class LoginParams {
    @field:SerializedName("email")
    @field:Expose var email: String? = null
    @field:SerializedName("device_id")
    @field:Expose var device_id: String? = null
    @field:SerializedName("device_type")
    @field:Expose var device_type: String? = null
    @field:SerializedName("fcm_id")
    @field:Expose var fcm_id: String? = null
}
