/*
 * Keeps the signed-in user's profile, token, balances and counters in the app's default
 * SharedPreferences, one key per value. Each setter opens an editor, writes one key and calls
 * apply(). apply() updates the in-memory copy at once and writes to disk in the background, so a
 * getter called right after a setter sees the new value. Each getter returns a fixed default when
 * its key was never written. Every Session built from a context of this app reads and writes the
 * same default preferences file.
 */
package com.app.moneyscratch.SharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session {
    /**
     * Other code that uses the default preferences file shares this store, so the key names here
     * must stay distinct from theirs.
     */
    private final SharedPreferences prefs;

    public Session(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setUsername(String username) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("username", username);
        editor.apply();
    }

    public String getUsername() {
        // Returns an empty string, not null, when no username has been saved.
        return prefs.getString("username", "");
    }

    public String getProfilePic() {
        return prefs.getString("profile_pic", "");
    }

    public void setProfilePic(String profilePic) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("profile_pic", profilePic);
        editor.apply();
    }

    public void setIsLoggedIn(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isLoggedIn", value);
        editor.apply();
    }

    public Boolean getIsLoggedIn() {
        // getBoolean yields a primitive that is only boxed on return, so this is never null. It is
        // false until setIsLoggedIn(true) has run.
        return prefs.getBoolean("isLoggedIn", false);
    }

    public Integer getUserId() {
        // -1 marks that no user id has been stored yet.
        return prefs.getInt("user_id", -1);
    }

    public void setUserId(int user_id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_id", user_id);
        editor.apply();
    }

    public void setEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("email", email);
        editor.apply();
    }

    public String getEmail() {
        return prefs.getString("email", "");
    }

    public void setWatchearntodaywatch(String watch_earn_today_total_watched) {
        SharedPreferences.Editor editor = prefs.edit();
        // The count is kept as a String. getWatchearntodayWatch returns an empty string when it is
        // unset, and a numeric parse would reject that value.
        editor.putString("watch_earn_today_total_watched", watch_earn_today_total_watched);
        editor.apply();
    }

    public String getWatchearntodayWatch() {
        return prefs.getString("watch_earn_today_total_watched", "");
    }

    public void setCoins(int coins) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("coins", coins);
        editor.apply();
    }

    public Integer getCoins() {
        return prefs.getInt("coins", 0);
    }

    public void setCoinwins(int coins) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key is the singular "coinwin". getCoinwins reads the same key and returns 0 when it
        // is unset.
        editor.putInt("coinwin", coins);
        editor.apply();
    }

    public Integer getCoinwins() {
        return prefs.getInt("coinwin", 0);
    }

    public void setCoinBal(int coin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("coin_bal", coin);
        editor.apply();
    }

    public Integer getCoinBal() {
        return prefs.getInt("coin_bal", 0);
    }

    public void setCashBal(String cashBal) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cash_bal", cashBal);
        editor.apply();
    }

    public String getCashBal() {
        // Unlike most string getters here, this defaults to null, so callers must handle a balance
        // that was never stored.
        return prefs.getString("cash_bal", null);
    }

    public void setCashoutEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cashoutEmail", email);
        editor.apply();
    }

    public String getCashoutEmail() {
        return prefs.getString("cashoutEmail", "");
    }

    public void setCashoutConfirmEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("confirmEmail", email);
        editor.apply();
    }

    public String getCashoutConfirmEmail() {
        // Defaults to null, while getCashoutEmail defaults to an empty string.
        return prefs.getString("confirmEmail", null);
    }

    public void setToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token", token);
        editor.apply();
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public void setWalletId(int id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_wallet_id", id);
        editor.apply();
    }

    public Integer getWalletId() {
        // Returns 0 before any wallet id is stored.
        return prefs.getInt("user_wallet_id", 0);
    }

    public void setScratchCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("scratch_count", count);
        editor.apply();
    }

    public Integer getScratchCount() {
        // Defaults to 3, not 0, before the first setScratchCount.
        return prefs.getInt("scratch_count", 3);
    }

    public void setReferralCode(String referral_code) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referral_code", referral_code);
        editor.apply();
    }

    public String getReferralCode() {
        // Returns null when no referral code has been stored.
        return prefs.getString("referral_code", null);
    }

    public void setUnlockCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("unlock_count", count);
        editor.apply();
    }

    public Integer getUnlockCount() {
        return prefs.getInt("unlock_count", 0);
    }

    public void setNoAdCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("no_ad_count", count);
        editor.apply();
    }

    public Integer getNoAdCount() {
        // Defaults to 1 when the count was never set.
        return prefs.getInt("no_ad_count", 1);
    }

    public void setWnE(boolean firstAdViewed) {
        SharedPreferences.Editor editor = prefs.edit();
        // The value is stored under the key isFirstAdViewed, which getWnE reads and treats as
        // false when it is unset.
        editor.putBoolean("isFirstAdViewed", firstAdViewed);
        editor.apply();
    }

    public Boolean getWnE() {
        return prefs.getBoolean("isFirstAdViewed", false);
    }

    public void setUnity(boolean unity) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isUnity", unity);
        editor.apply();
    }

    public Boolean getUnity() {
        return prefs.getBoolean("isUnity", false);
    }

    public void setNetId(int netId) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key is the literal string "setNetId", which getNetId also reads. It returns 0 when
        // unset.
        editor.putInt("setNetId", netId);
        editor.apply();
    }

    public Integer getNetId() {
        return prefs.getInt("setNetId", 0);
    }

    public void setUnlocked(boolean unlocked) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("unlocked", unlocked);
        editor.apply();
    }

    public Boolean getUnlocked() {
        return prefs.getBoolean("unlocked", false);
    }

    public void setTourShown(boolean shown) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("tourguide", shown);
        editor.apply();
    }

    public Boolean IsTourShown() {
        // Reads the "tourguide" key that setTourShown writes. It is false until that method is
        // called with true.
        return prefs.getBoolean("tourguide", false);
    }

    public void setTotalscrathes(String totalScratches) {
        SharedPreferences.Editor editor = prefs.edit();
        // The value is kept as a String. getTotalScratches returns an empty string when it is
        // unset.
        editor.putString("totalScratches", totalScratches);
        editor.apply();
    }

    public String getTotalScratches() {
        return prefs.getString("totalScratches", "");
    }
}
