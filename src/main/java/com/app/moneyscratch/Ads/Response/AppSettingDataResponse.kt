/*
 * Holds the setting AD_AFTER_EVERY_N_GAMES, received as a string, or null if absent.
 */
package com.app.moneyscratch.Ads.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppSettingDataResponse {
    @SerializedName("AD_AFTER_EVERY_N_GAMES")
    @Expose
    var AD_AFTER_EVERY_N_GAMES: String? = null
}
