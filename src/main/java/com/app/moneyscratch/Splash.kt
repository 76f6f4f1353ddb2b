/*
 * Launch screen that sends a splash tracking event for the stored user, then starts MainActivity
 * if the session reports a login and LoginActivity otherwise.
 */
package com.app.moneyscratch

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.loginModule.LoginActivity
import com.renrezo.event_tracker.events.TrackableEvent

class Splash : AppCompatActivity() {

    lateinit var session: Session
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        session = Session(this)
        Log.e("DEVICE ID ", "LOGIn ACTIVITY")

        App.tracker().send(TrackableEvent.Splash(fromUserId = session.userId.toString(), eventId = "af_splash_screen"))


        // Any value other than true, including null if the flag is nullable, leads to
        // LoginActivity.
        if (session.isLoggedIn == true) {

            startActivity(Intent(this, MainActivity::class.java))
        } else {

            startActivity(Intent(this, LoginActivity::class.java))

        }


    }

}
