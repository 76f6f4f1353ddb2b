package com.app.moneyscratch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import backend.BackendServer
import com.app.moneyscratch.SharedPrefs.Session
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs the app in Robolectric against the backend stand-in, started afresh for each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class Harness {
    lateinit var server: BackendServer
    lateinit var session: Session
    val app: App get() = RuntimeEnvironment.getApplication() as App
    /**
     * What reaches the main thread's uncaught-exception handler (RxJava hands it errors) ends the app on a device, and
     * what an EventBus subscriber throws ends its handling: either fails the test.
     */
    private val crashes = ArrayList<Throwable>()

    @Before
    fun startBackend() {
        // Port 0 lets the system pick a free port, and url() reports it.
        server = BackendServer.start(0)
        System.setProperty("api.url", server.url())
        // A fixed ANDROID_ID keeps the device the same in every test.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        session = Session(app)
        // No subscriber is left from the screens of earlier tests, as in a new process.
        EventBus::class.java.getDeclaredField("defaultInstance").run { isAccessible = true; set(null, null) }
        // Robolectric starts no provider the manifest declares; Picasso's own provider hands it the context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Throwables are collected here instead of ending the run, and rethrown after the test.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        // Registering lets onSubscriberException receive what other subscribers throw.
        EventBus.getDefault().register(this)
    }

    @After
    fun stopBackend() {
        server.stop()
        // The handler is removed before the rethrow. Only the first collected throwable is raised.
        Thread.currentThread().uncaughtExceptionHandler = null
        crashes.firstOrNull()?.let { throw it }
    }

    @Subscribe
    fun onSubscriberException(event: SubscriberExceptionEvent) {
        crashes.add(event.throwable)
    }

    /** Registers the e-mail with the server and stores the session as LoginActivity does. */
    fun signIn(email: String = "player@example.com"): String {
        val c = URL(server.url() + "register").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"email\":\"$email\",\"device_id\":\"d\",\"device_type\":\"android\"}".toByteArray()) }
        val token = JsonParser().parse(c.inputStream.reader()).asJsonObject["data"].asJsonObject["token"].asString
        session.setIsLoggedIn(true)
        // The server returns a bare token, and the session keeps it with a "Bearer " prefix.
        session.setToken("Bearer $token")
        session.setTourShown(true)
        return email
    }

    /** Runs the main looper until the condition holds, while replies arrive from the server. */
    fun idleUntil(what: String, condition: () -> Boolean) {
        // The wait is capped at 15 s of wall-clock time.
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Server replies come from other threads, and this pause lets them arrive.
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Launches the activity that the given one started last. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // The test fails, naming the expected class, when nothing or another screen was started.
        org.junit.Assert.assertEquals(type.name, intent?.component?.className)
        return launch(type, intent)
    }

    fun coins(email: String) = (server.walletOf(email)!!["coins"] as Number).toLong()

    /** The signed-in user's details, as the server sends them. */
    fun details(): JsonObject {
        val c = URL(server.url() + "details").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", session.token)
        return JsonParser().parse(c.inputStream.reader()).asJsonObject["data"].asJsonObject
    }

    /** Clicks the shown view whose text is the given one. */
    fun click(activity: Activity, text: String) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches text that contains the label, ignoring case. If no shown view
        // matches, first() throws.
        found.first { it.isShown }.performClick()
    }

    /** Launches the main screen and waits until HomeScreen has copied the user's details into Session. */
    fun home(): Activity {
        val main = launch(com.app.moneyscratch.Activities.MainActivity::class.java)
        // A non-null referral code is the sign that HomeScreen has copied the details.
        idleUntil("details in session") { session.referralCode != null }
        return main
    }

    /** Opens the main screen's drawer and taps the item with this label. */
    fun drawer(main: Activity, label: String) {
        main.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.drawer_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.name).text == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
