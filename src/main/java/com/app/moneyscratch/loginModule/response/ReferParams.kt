/*
 * Request body sent by referredBy, serialized by Gson as a single referral_code field.
 */
package com.app.moneyscratch.loginModule.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferParams {
    @field:SerializedName("referral_code")
    @field:Expose var referral_code : String? = null
}
