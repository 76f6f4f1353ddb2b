/*
 * Tests the referral share screen, the terms page, push handling and the splash tracking event
 * against the server and Robolectric's shadows. Push.open acts like tapping a notification and
 * starts an activity from the application context, while Push.receive reports whether a
 * notification was posted. ReferActivity2 builds share intents that must each carry the player's
 * referral code. scratch feeds touch events to a scratch card so its win is revealed.
 */
package com.app.moneyscratch

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.Activities.ReferActivity2
import com.app.moneyscratch.ScratchModule.ExtraWin.ScratchNotiActivity
import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.Push

/** Referral sharing, terms, the "come back and win extra" push and the tracker. */
class ShareTest : Harness() {
    @Test
    fun referAFriendShowsTheCodeAndSharesIt() {
        signIn()
        val code = details()["referral_code"].asString
        val main = home()
        // Opens the drawer row by its label and then follows the screen it starts.
        drawer(main, "Refer a friend")
        val refer = follow(main, ReferActivity2::class.java)
        // The code shown is the one the server issued.
        assertEquals(code, refer.findViewById<TextView>(R.id.txt_user_refer_code).text.toString())
        refer.findViewById<View>(R.id.btn_email).performClick()
        val send = shadowOf(refer).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        // The email button sends a plain ACTION_SEND whose text contains the code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun termsLoadTheirPage() {
        signIn()
        val main = launch(MainActivity::class.java)
        drawer(main, "Terms and conditions")
        val page = main.findViewById<WebView>(R.id.wv_terms)
        // The terms WebView has loaded the fixed terms address.
        assertEquals("https://dev.terms-host.example/projects/moneyscatchapp1/public/termservice", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun comeBackPushOpensTheExtraCardWhichCreditsItsWin() {
        val email = signIn()
        // A payload whose userdata type is come_back_win_extra routes to the extra scratch card
        // screen.
        Push.open(app, """{"title":"Come back and win extra","userdata":{"type":"come_back_win_extra"}}""")
        // The push starts activities from the application context, so the intent is read from the
        // application's shadow.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ScratchNotiActivity::class.java.name, intent.component!!.className)
        val card = launch(ScratchNotiActivity::class.java, intent)
        val shown = card.findViewById<TextView>(R.id.tv_diamond)
        // The win amount comes from the server, so the test waits for it before scratching.
        idleUntil("the card's win") { shown.text.isNotEmpty() }
        scratch(card.findViewById(R.id.lytScratchText_noti))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.frame_congratulation_noti).visibility)
        card.findViewById<View>(R.id.btn_collect_noti).performClick()
        idleUntil("main screen") { shadowOf(card).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(card).nextStartedActivity.component!!.className)
        // After collecting, the wallet's cash balance must equal the amount shown on the card;
        // "$0.25", for example, becomes 0.25 once the "$" is removed.
        assertEquals(shown.text.toString().removePrefix("$").toDouble(), server.walletOf(email)!!["cash_balance"])
    }

    @Test
    fun otherPushesOpenTheMainScreenAndNotifyOnlyWhileTheAppIsAway() {
        val daily = """{"title":"Your daily card is ready","userdata":{"type":"daily_card"}}"""
        Push.open(app, daily)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // While the app is in the foreground, receive posts no notification.
        assertFalse(Push.receive(app, daily))
        // A process entry with cached importance makes the app count as away.
        val away = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
        away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(away))
        assertTrue(Push.receive(app, daily))
        // single() throws unless exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your daily card is ready", shown.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun pushesWithoutUserDataOrTypeOpenTheMainScreen() {
        // Checks two payloads, one with no userdata and one with empty userdata; both post nothing
        // in the foreground and open the main screen.
        for (push in listOf("""{"title":"News"}""", """{"title":"News","userdata":{}}""")) {
            assertFalse(Push.receive(app, push))
            Push.open(app, push)
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun splashEventReachesTheTracker() {
        val tracked = AppsFlyerLib.getInstance().tracked
        val before = tracked.size
        launch(Splash::class.java)
        // drop(before) keeps only the new events, so Splash must record exactly one event.
        assertEquals(listOf("af_splash_screen"), tracked.drop(before))
    }

    @Test
    fun everyShareButtonCarriesTheCode() {
        // The code is set only in the local session, so the share screen reads it from there.
        session.referralCode = "ABC123"
        // Registering the package lets the app find it and target its share at that package.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val refer = launch(ReferActivity2::class.java)
        refer.findViewById<View>(R.id.btn_whatsApp).performClick()
        // The button starts a chooser that wraps the targeted intent in EXTRA_INTENT.
        val chooser = shadowOf(refer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", chooser.`package`)
        assertTrue(chooser.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ABC123"))
        // The other two buttons send a plain ACTION_SEND carrying the code.
        for (button in listOf(R.id.btn_twiter, R.id.btn_fb)) {
            refer.findViewById<View>(button).performClick()
            val send = shadowOf(refer).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ABC123"))
        }
        // Tapping the code copies it to the clipboard.
        refer.findViewById<View>(R.id.txt_user_refer_code).performClick()
        assertEquals("ABC123", (app.getSystemService(android.content.ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
    }

    /** Drags a finger across the card, row by row, as a user scratches it. */
    private fun scratch(card: View) {
        // All events share one timestamp.
        val t = SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        var y = 0f
        // Zig-zags across the card, right at y and back left at y+4, so strokes are 4 px apart; a
        // card 100 px high gets 13 passes, ending at y=104.
        while (y <= card.height) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.width.toFloat(), y, 0))
            y += 4f
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0f, y, 0))
            y += 4f
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0f, y, 0))
    }
}
