package com.app.moneyscratch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app in Robolectric against the backend stand-in: launches Splash and follows each screen
 * it opens, printing the texts it shows and saving a picture of it under target/screens/.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Port 0 lets the system pick any free port; url() then reports the real one.
        val server = BackendServer.start(0)
        // Set before any activity is built, so the first screen already sees the address.
        System.setProperty("api.url", server.url())
        println("Backend stand-in at " + server.url())
        // The device's own id, which a real device always has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        var next: Class<out Activity>? = Splash::class.java
        var intent: android.content.Intent? = null
        while (next != null) {
            // setup() runs create, start and resume, plus the first layout.
            val activity = Robolectric.buildActivity(next, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            show(activity)
            // Removes the screen's first started intent; null ends the walk.
            intent = shadowOf(activity).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            next = intent?.component?.className?.let { Class.forName(it) as Class<out Activity> }
        }
        server.stop()
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collect(root, texts)
        println("== " + activity.javaClass.simpleName + ": " + texts.joinToString(" | "))
        // coerceAtLeast(1) keeps createBitmap from failing on a window with no size.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // Files are named by class, so a screen class seen twice keeps only its last picture.
        FileOutputStream("target/screens/" + activity.javaClass.simpleName + ".png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // Skips whole subtrees that are GONE or INVISIBLE.
        if (view.visibility != View.VISIBLE) return
        // An empty text falls back to the hint; blank results are left out.
        if (view is TextView) (view.text.ifEmpty { view.hint ?: "" }).toString().let { if (it.isNotBlank()) texts.add(it) }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
