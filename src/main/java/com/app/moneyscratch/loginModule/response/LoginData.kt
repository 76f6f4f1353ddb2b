package com.app.moneyscratch.loginModule.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "data" object of the register and logout replies.
 */
class LoginData {
    @SerializedName("token")
    @Expose
    var token: String? = null

    /**
     * Private, so it is reached only through is_existing(); true for an e-mail that was registered before.
     */
    @SerializedName("is_existing")
    @Expose
    private var is_existing: Boolean? = null

    /**
     * Returns null, not false, when the reply has no is_existing key, so compare it against true.
     */
    fun is_existing(): Boolean? {
        return is_existing
    }
}
