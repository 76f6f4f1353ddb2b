package com.app.moneyscratch.SharedPrefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Wraps the default shared preferences, so every Session built from any context reads and writes
 * the same store.
 */
class Session(cntx: Context) {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(cntx)

    fun setUsername(username: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("username", username)
        // apply writes asynchronously; a read right after still sees the new value from memory.
        editor.apply()
    }

    fun getUsername(): String? {
        return prefs.getString("username", "")
    }

    fun getProfilePic(): String? {
        return prefs.getString("profile_pic", "")
    }

    fun setProfilePic(username: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("profile_pic", username)
        editor.apply()
    }

    fun setIsLoggedIn(value: Boolean) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean("isLoggedIn", value)
        editor.apply()
    }

    /**
     * The nullable return type never yields null here, because getBoolean falls back to false.
     */
    fun getIsLoggedIn(): Boolean? {
        return prefs.getBoolean("isLoggedIn", false)
    }

    fun getUserId(): Int? {
        // A stored user id is never -1 unless set so; -1 means no id was saved.
        return prefs.getInt("user_id", -1)
    }

    fun setUserId(user_id: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("user_id", user_id)
        editor.apply()
    }

    fun setEmail(email: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("email", email)
        editor.apply()
    }

    fun getEmail(): String? {
        return prefs.getString("email", "")
    }

    fun setWatchearntodaywatch(watch_earn_today_total_watched: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("watch_earn_today_total_watched", watch_earn_today_total_watched)
        editor.apply()
    }

    fun getWatchearntodayWatch(): String? {
        return prefs.getString("watch_earn_today_total_watched", "")
    }

    fun setCoins(coins: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("coins", coins)
        editor.apply()
    }

    fun getCoins(): Int? {
        return prefs.getInt("coins", 0)
    }

    fun setCoinwins(coins: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("coinwin", coins)
        editor.apply()
    }

    fun getCoinwins(): Int? {
        return prefs.getInt("coinwin", 0)
    }

    fun setCoinBal(coin: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("coin_bal", coin)
        editor.apply()
    }

    fun getCoinBal(): Int? {
        return prefs.getInt("coin_bal", 0)
    }

    fun setCashBal(coin: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("cash_bal", coin)
        editor.apply()
    }

    fun getCashBal(): String? {
        // Returns null rather than an empty string when no balance was saved, unlike the username
        // and email getters.
        return prefs.getString("cash_bal", null)
    }

    // Shares its key with the account e-mail.
    fun setCashoutEmail(coin: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("email", coin)
        editor.apply()
    }

    fun getCashoutEmail(): String? {
        // Reads the same key as getEmail, so setting the account e-mail also changes this value,
        // but here the default is null instead of an empty string.
        return prefs.getString("email", null)
    }

    /**
     * Stored under its own key, separate from the shared e-mail key above.
     */
    fun setCashoutConfirmEmail(coin: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("confirmEmail", coin)
        editor.apply()
    }

    fun getCashoutConfirmEmail(): String? {
        return prefs.getString("confirmEmail", null)
    }

    fun setToken(token: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("token", token)
        editor.apply()
    }

    fun getToken(): String? {
        return prefs.getString("token", "")
    }

    fun setWalletId(id: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("user_wallet_id", id)
        editor.apply()
    }

    fun getWalletId(): Int? {
        return prefs.getInt("user_wallet_id", 0)
    }

    fun setScratchCount(id: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("scratch_count", id)
        editor.apply()
    }

    fun getScratchCount(): Int? {
        // With nothing stored this reports 3, not 0.
        return prefs.getInt("scratch_count", 3)
    }

    fun setReferralCode(referral_code: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("referral_code", referral_code)
        editor.apply()
    }

    fun getReferralCode(): String? {
        return prefs.getString("referral_code", null)
    }

    fun setUnlockCount(id: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("unlock_count", id)
        editor.apply()
    }

    fun getUnlockCount(): Int? {
        return prefs.getInt("unlock_count", 0)
    }

    fun setNoAdCount(id: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("no_ad_count", id)
        editor.apply()
    }

    fun getNoAdCount(): Int? {
        // With nothing stored this reports 1.
        return prefs.getInt("no_ad_count", 1)
    }

    fun setWnE(id: Boolean) {
        val editor: SharedPreferences.Editor = prefs.edit()
        // The key name differs from the method name; renaming either side loses stored values.
        editor.putBoolean("isFirstAdViewed", id)
        editor.apply()
    }

    fun getWnE(): Boolean? {
        return prefs.getBoolean("isFirstAdViewed", false)
    }

    fun setUnity(id: Boolean) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean("isUnity", id)
        editor.apply()
    }

    fun getUnity(): Boolean? {
        return prefs.getBoolean("isUnity", false)
    }

    fun setNetId(id: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        // The stored key is the string setNetId, matching the setter name rather than the field.
        editor.putInt("setNetId", id)
        editor.apply()
    }

    fun getNetId(): Int? {
        return prefs.getInt("setNetId", 0)
    }

    fun setUnlocked(id: Boolean) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean("unlocked", id)
        editor.apply()
    }

    fun getUnlocked(): Boolean? {
        return prefs.getBoolean("unlocked", false)
    }

    fun setTourShown(id: Boolean) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean("tourguide", id)
        editor.apply()
    }

    fun IsTourShown(): Boolean? {
        return prefs.getBoolean("tourguide", false)
    }

    /**
     * The total is kept as text, and an empty string comes back when it was never set.
     */
    fun setTotalscrathes(totalScratches: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("totalScratches", totalScratches)
        editor.apply()
    }

    fun getTotalScratches(): String? {
        return prefs.getString("totalScratches", "")
    }
}
