// The app's force-update check, written from its callers (App.kt, HomeScreen.kt): reads remote config and asks the
// listener to prompt for an update when one is required for a version other than the installed one.
package com.app.moneyscratch.ForceUpdate

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ForceUpdateChecker(private val context: Context, private val onUpdateNeededListener: OnUpdateNeededListener?) {

    interface OnUpdateNeededListener {
        fun onUpdateNeeded(updateUrl: String)
    }

    companion object {
        const val KEY_UPDATE_REQUIRED = "force_update_required"
        const val KEY_CURRENT_VERSION = "force_update_current_version"
        const val KEY_UPDATE_URL = "force_update_store_url"

        fun with(context: Context): Builder = Builder(context)
    }

    fun check() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Only this flag gates the prompt. When it is off, versions are not compared.
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            val currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION)
            val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            // This is plain string inequality, so any other version triggers the prompt, older or
            // newer. For example, remote "1.2" against installed "1.3" prompts.
            if (currentVersion != appVersion) {
                onUpdateNeededListener?.onUpdateNeeded(remoteConfig.getString(KEY_UPDATE_URL))
            }
        }
    }

    class Builder(private val context: Context) {
        private var onUpdateNeededListener: OnUpdateNeededListener? = null

        fun onUpdateNeeded(onUpdateNeededListener: OnUpdateNeededListener): Builder {
            this.onUpdateNeededListener = onUpdateNeededListener
            return this
        }

        /**
         * Runs the check at once. With no listener set, nothing is reported.
         */
        fun check(): ForceUpdateChecker = ForceUpdateChecker(context, onUpdateNeededListener).also { it.check() }
    }
}
