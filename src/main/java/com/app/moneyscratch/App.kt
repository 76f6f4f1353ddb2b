/*
 * Application class that, on startup, sets Firebase Remote Config defaults and starts a fetch,
 * starts Crashlytics through Fabric, initializes the AppsFlyer event tracker, builds the Dagger
 * AppComponent and initializes SoLoader. Activities reach the component through getComponent and
 * the tracker through the companion's tracker function.
 */
package com.app.moneyscratch

import android.app.Application
import android.util.Log
import com.app.moneyscratch.ForceUpdate.ForceUpdateChecker
import com.app.moneyscratch.di.component.AppComponent
import com.app.moneyscratch.di.component.DaggerAppComponent
import com.app.moneyscratch.di.module.AppModule
import com.app.moneyscratch.utils.UtilsModule
import com.crashlytics.android.Crashlytics
import com.facebook.soloader.SoLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renrezo.event_tracker.EventTracker
import com.renrezo.event_tracker.EventTrackerProvider
import io.fabric.sdk.android.Fabric

class App : Application() {

    /**
     * Assigned in onCreate; calling getComponent before that throws, because this is lateinit.
     */
    lateinit var appComponent: AppComponent
    private val TAG = App::class.java.simpleName

    companion object {
        /**
         * Lets callers such as Splash and Totalcoins send events without holding an Application
         * reference.
         */
        fun tracker(): EventTracker {
            return EventTrackerProvider.tracker()
        }
    }

    override fun onCreate() {
        super.onCreate()

        initForceUpdate()
        initCrashlytics()

        EventTrackerProvider.initAppsFlyerTracker(this)

        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .utilsModule(UtilsModule())
            .build()

        SoLoader.init(this, false)
    }


    private fun initForceUpdate() {
        Log.e("forceupdate", "forceupdate")
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Remote config returns these defaults until a fetch is activated: no update required,
        // plus a current version and an update URL.
        val configSettings = HashMap<String, Any>()
        configSettings[ForceUpdateChecker.KEY_UPDATE_REQUIRED] = false
        configSettings[ForceUpdateChecker.KEY_CURRENT_VERSION] = "2.6"
        configSettings[ForceUpdateChecker.KEY_UPDATE_URL] =
            "https://play.google.com/store/apps/details?id=com.app.moneyscratch"
        remoteConfig.setDefaults(configSettings)
        // fetch(60) accepts a cached result up to 60 seconds old; on success activateFetched
        // exposes the fetched values, and on failure the defaults stay in effect.
        remoteConfig.fetch(60).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e(
                    "Updateurl",
                    "remote config is fetched."
                )
                remoteConfig.activateFetched()

            }
        }
    }

    private fun initCrashlytics() {
        Log.e("FABRIC", "initilized")
        Fabric.with(this, Crashlytics())
    }

    fun getComponent(): AppComponent {
        return appComponent
    }
}
