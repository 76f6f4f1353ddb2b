/*
 * Holds the multipart image part sent as a profile picture upload, null until set.
 */
package com.app.moneyscratch.Setting.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import okhttp3.MultipartBody

class UpdateProfilePicParams {
    @SerializedName("image")
    @Expose
    var image: MultipartBody.Part? = null


}
