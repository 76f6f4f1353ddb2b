/*
 * Walks the sign-in path under Robolectric: Splash routing, registration by email on
 * LoginActivity, the intro slides and the referral code check. Each test acts on a launched
 * activity, advances the main looper until a start intent appears, and then uses follow to confirm
 * and open the next screen. The session and server from Harness are shared inside each test, so a
 * second sign-in with the same email counts as a returning user.
 */
package com.app.moneyscratch

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.IntroFunnel.WelcomeActivity
import com.app.moneyscratch.loginModule.LoginActivity
import com.app.moneyscratch.loginModule.ReferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginFlowTest : Harness() {
    @Test
    fun splashSendsNewUserToLoginAndSignedInUserToMain() {
        // A launch with no signed-in user routes to login; once signIn has run, the same launch
        // routes to the main screen.
        follow(launch(Splash::class.java), LoginActivity::class.java)
        signIn()
        follow(launch(Splash::class.java), MainActivity::class.java)
    }

    @Test
    fun registerStoresTokenAndShowsIntroToNewUserAndMainToReturningOne() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.editEmail).setText("new@example.com")
        // Submitting only an email is enough to register; the test waits until some activity has
        // been started.
        login.findViewById<Button>(R.id.btn_submit).performClick()
        idleUntil("intro screen") { shadowOf(login).peekNextStartedActivity() != null }
        // The stored token carries the "Bearer " prefix that later requests send as-is.
        assertTrue(session.token!!.startsWith("Bearer "))
        // A new account has not seen the tour, so it is sent to the intro slides.
        assertEquals(false, session.IsTourShown())
        val intro = follow(login, WelcomeActivity::class.java)

        val again = launch(LoginActivity::class.java)
        again.findViewById<EditText>(R.id.editEmail).setText("new@example.com")
        // The same email a second time counts as a returning user: it goes straight to the main
        // screen with the tour marked as shown.
        again.findViewById<Button>(R.id.btn_submit).performClick()
        idleUntil("main screen") { shadowOf(again).peekNextStartedActivity() != null }
        follow(again, MainActivity::class.java)
        assertEquals(true, session.IsTourShown())
    }

    @Test
    fun emptyEmailIsNotSent() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<Button>(R.id.btn_submit).performClick()
        // Waits and drains the looper so that any request could have come back; with no email
        // nothing starts and the token stays empty.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("", session.token)
    }

    @Test
    fun introSkipAndDoneLeadToReferral() {
        signIn()
        // Four slides are enough for the pager to have a last page whose button reads DONE.
        val list = ArrayList((1..4).map { i -> com.app.moneyscratch.IntroFunnel.Response.IntroData().apply { name = "Slide $i"; image = "" } })
        val intent = android.content.Intent(app, WelcomeActivity::class.java).putExtra("mylist", list)
        val skip = launch(WelcomeActivity::class.java, intent)
        // SKIP jumps straight to the referral screen from the first slide.
        click(skip, "SKIP")
        follow(skip, ReferActivity::class.java)
        val done = launch(WelcomeActivity::class.java, intent)
        // Three NEXT taps go from slide 1 to slide 4, where the button shows DONE.
        click(done, "NEXT"); click(done, "NEXT"); click(done, "NEXT")
        // Lets the page change settle before DONE is looked up by its text.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(done, "DONE")
        follow(done, ReferActivity::class.java)
    }

    @Test
    fun referralCodeIsCheckedByTheServer() {
        // The first account's referral code is read from the server, and then the session switches
        // to a second player who enters it.
        signIn("friend@example.com")
        val code = details()["referral_code"].asString
        signIn("player@example.com")
        val refer = launch(ReferActivity::class.java)
        refer.findViewById<EditText>(R.id.et_refer_code).setText("NOPE00")
        refer.findViewById<Button>(R.id.btn_refer).performClick()
        // An unknown code is refused by the server, and a toast appears without any navigation.
        idleUntil("invalid code toast") { ShadowToast.getTextOfLatestToast() == "Invalid referral code." }
        assertNull(shadowOf(refer).nextStartedActivity)

        refer.findViewById<EditText>(R.id.et_refer_code).setText(code)
        refer.findViewById<Button>(R.id.btn_refer).performClick()
        idleUntil("main screen") { shadowOf(refer).peekNextStartedActivity() != null }
        follow(refer, MainActivity::class.java)
        assertNull(shadowOf(refer).nextStartedActivity) // once, though tapped twice
    }

    @Test
    fun eachSubmitOpensTheNextScreenOnce() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.editEmail).setText("new@example.com")
        // Two submits in a row; each must start the next screen, and nextStartedActivity takes
        // each intent out of the list.
        repeat(2) {
            login.findViewById<Button>(R.id.btn_submit).performClick()
            idleUntil("next screen") { shadowOf(login).peekNextStartedActivity() != null }
            shadowOf(login).nextStartedActivity
        }
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After the wait the list is empty, so neither submit started a second screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
