/*
 * Drives MainActivity's home screen under Robolectric. It covers the balances from the server, the
 * tab carousel that swaps the fragment in R.id.fragment_cashout, the drawer rows, the tour guide,
 * the remote-config update prompt and the screen with no network. Each test signs in, seeds the
 * server, launches the activity and then advances the main looper with idleUntil or idleFor before
 * asserting, because posted work and network replies only land when the looper runs. section reads
 * whichever fragment fills the container, tapTab clicks carousel rows by their label, and
 * drawFrames draws the window so the drawer's slide animation can progress.
 */
package com.app.moneyscratch

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.Activities.ReferActivity2
import com.app.moneyscratch.Cashout.Cashout
import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.EventBus.UpdateDetailsEvent
import com.app.moneyscratch.ForceUpdate.ForceUpdateChecker
import com.app.moneyscratch.Fragments.TermsAndConditionsFragment
import com.app.moneyscratch.HomeScreenModule.OfferFunnelFreg
import com.app.moneyscratch.PlayCardModule.FreeToPlayCardsFregment
import com.app.moneyscratch.PlayCardModule.VIPCardsFregment
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.Watch_Earn.WatchEarnFreg
import com.app.moneyscratch.loginModule.LoginActivity
import com.appsflyer.AppsFlyerLib
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

class HomeTest : Harness() {
    /**
     * Returns the fragment now in the shared content container, or null when none has been added
     * yet.
     */
    private fun section(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_cashout)

    /** Taps the carousel item whose label is the given one. */
    private fun tapTab(main: MainActivity, label: String) {
        val list = main.findViewById<RecyclerView>(R.id.recyclerview)
        // Only rows currently attached to the RecyclerView are searched, so first throws
        // NoSuchElementException if the label is off screen or matches no row exactly.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tabName).text == label }
        row.performClick()
        // Moving the looper clock forward by two seconds also runs delayed posts, such as the
        // fragment transaction the tap schedules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun homeShowsServerBalancesAndTabsOpenEachSection() {
        val email = signIn()
        // The assertions below show that 1234567 appears as "1,234,567" and 3.5 as "$ 3.50", so
        // the first two amounts become the coin and cash balances.
        server.credit(email, 1234567, 3.5, 0)
        val main = launch(MainActivity::class.java)
        // The balances arrive in a network reply, so the test polls the looper until the coin text
        // changes rather than asserting at once.
        idleUntil("balances") { main.findViewById<TextView>(R.id.text_coin).text.toString() == "1,234,567" }
        assertEquals("$ 3.50", main.findViewById<TextView>(R.id.text_dollar).text.toString())
        // With no tab tapped, the home screen starts on the free-cards section.
        assertTrue(section(main) is FreeToPlayCardsFregment)
        tapTab(main, "VIP CARDS")
        assertTrue(section(main) is VIPCardsFregment)
        tapTab(main, "GET OFFERS")
        assertTrue(section(main) is OfferFunnelFreg)
        // The label includes its trailing space because tapTab compares the row text with == and
        // not as a substring.
        tapTab(main, "WATCH AND EARN ")
        assertTrue(section(main) is WatchEarnFreg)
        tapTab(main, "PLAY CARDS")
        assertTrue(section(main) is FreeToPlayCardsFregment)
    }

    @Test
    fun theTappedTabIsShownSelectedAndADoubleTapKeepsIt() {
        signIn()
        val main = launch(MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.recyclerview)
        // Looks the row up again on every call, because a tap can rebind rows and leave older row
        // references stale.
        fun tab(label: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tabName).text == label }
        tapTab(main, "VIP CARDS")
        // Only the tapped tab is selected; the first tab loses its selection.
        assertEquals(listOf(false, true), listOf("PLAY CARDS", "VIP CARDS").map { tab(it).isSelected })
        // The second tap lands before the list has laid out its rows again.
        tab("PLAY CARDS").run { performClick(); performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The double tap leaves PLAY CARDS selected rather than toggling it back off.
        assertEquals(listOf(true, false), listOf("PLAY CARDS", "VIP CARDS").map { tab(it).isSelected })
    }

    @Test
    fun aDetailsRefreshIsHandledOnceHoweverManyCameBefore() {
        val email = signIn()
        server.credit(email, 0, 1.0, 0)
        val main = launch(MainActivity::class.java)
        val cash = main.findViewById<TextView>(R.id.text_dollar)
        idleUntil("balance") { cash.text.toString() == "$ 1.00" }
        // A live list of the event names the tracker has recorded, read again after each refresh.
        val tracked = AppsFlyerLib.getInstance().tracked
        for (shown in listOf("$ 2.00", "$ 3.00")) {
            // Counts before each round so the check is per event: balance $1.00 → $2.00 → $3.00 as
            // 1.0 cash is credited each round.
            val before = tracked.count { it == "$1+ Cash wins" }
            server.credit(email, 0, 1.0, 0)
            EventBus.getDefault().post(UpdateDetailsEvent(true))
            idleUntil("new balance") { cash.text.toString() == shown }
            // Exactly one new "$1+ Cash wins" per posted UpdateDetailsEvent, so subscriptions from
            // earlier refreshes must not add extra tracking calls.
            assertEquals(before + 1, tracked.count { it == "$1+ Cash wins" })
        }
    }

    @Test
    fun sectionsBearAnEmptyBannerListAndAFailedBanner() {
        signIn()
        // Turns both placements off so the banner list reply carries no active banner.
        listOf("1000001", "tappx-banner-1").forEach { server.setPlacementActive(it, false) }
        val main = launch(MainActivity::class.java)
        for (tab in listOf("PLAY CARDS", "VIP CARDS", "GET OFFERS", "WATCH AND EARN ")) {
            // The free-cards section is already shown at launch, so no tap is needed for it.
            if (tab != "PLAY CARDS") tapTab(main, tab)
            // ViewModelProviders.of(fragment) returns the ViewModel scoped to that fragment, the
            // same one the section itself uses.
            val banners = ViewModelProviders.of(section(main)!!).get(MoneyScratchViewModel::class.java)
                .executeAvailableBannerAdsNetworkResponse()
            // The LiveData stays null until the banner reply has been delivered.
            idleUntil("banner list of $tab") { banners.value != null }
            // An observer that throws turns the reply into an error.
            assertTrue(tab, banners.value!!.success)
            // Posts a failed banner event to the open section before the loop moves on to tap the
            // next tab.
            EventBus.getDefault().post(BannerEvents(false, "No fill"))
        }
    }

    /** Robolectric draws no frames by itself; the drawer slides as frames are drawn. */
    private fun drawFrames(main: MainActivity): DrawerLayout {
        val decor = main.window.decorView
        // The bitmap matches the laid-out window; createBitmap throws on a zero width or height,
        // so the activity must already have a layout.
        val frame = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        // Forty draws 16 ms apart give about 640 ms of animation time, enough for the drawer to
        // finish sliding.
        repeat(40) { decor.draw(frame); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        return main.findViewById(R.id.drawer_layout)
    }

    private fun openDrawer(main: MainActivity) {
        main.findViewById<View>(R.id.fab).performClick()
        // The drawer only counts as open once the drawn frames have completed its slide.
        assertTrue(drawFrames(main).isDrawerOpen(GravityCompat.START))
    }

    private fun tapDrawerRow(main: MainActivity, position: Int) =
        main.findViewById<RecyclerView>(R.id.drawer_list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun drawerSavesNameUploadsPictureAndLogsOut() {
        signIn()
        val main = launch(MainActivity::class.java)
        main.findViewById<EditText>(R.id.edt_name).setText("Ada")
        // Saving the name must update both the local session and the server's details, as the next
        // two lines check.
        main.findViewById<View>(R.id.btn_save_name).performClick()
        idleUntil("name saved") { session.username == "Ada" }
        assertEquals("Ada", details()["name"].asString)

        main.findViewById<View>(R.id.profile_image).performClick()
        // Tapping the picture starts the crop screen for a result instead of uploading anything
        // directly.
        val crop = shadowOf(main).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component?.className)
        val picture = File(main.cacheDir, "cropped.png")
        // Writes a 16×16 PNG into the cache to serve as the cropped image the crop screen would
        // return.
        ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", picture)
        val result = Intent().putExtra("CROP_IMAGE_EXTRA_URI", Uri.fromFile(picture))
        // Delivers RESULT_OK with the image URI to the activity's result handler, which starts the
        // upload.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, result)
        idleUntil("picture uploaded") { session.profilePic.startsWith("http") }
        // Downloads the stored picture from the URL the server returned and compares bytes, so the
        // upload must keep the file unchanged.
        assertTrue(URL(details()["profile_pic"].asString).readBytes().contentEquals(picture.readBytes()))

        // Kept before logout, because logging out clears the session's token.
        val token = session.token
        openDrawer(main)
        // Drawer row 3 is the logout row.
        tapDrawerRow(main, 3)
        // The crop screen's intent stays in the list of started activities; the login screen comes after it.
        idleUntil("login screen") { shadowOf(main).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse(session.isLoggedIn)
        // The old token now gets HTTP 401, so logout also ends the session on the server and not
        // only on the device.
        val c = URL(server.url() + "details").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        assertEquals(401, c.responseCode)
    }

    @Test
    fun drawerRowsOpenCashOutReferralAndTermsAndCloseTheDrawer() {
        signIn()
        val main = launch(MainActivity::class.java)
        openDrawer(main)
        tapDrawerRow(main, 0)
        // Tapping a row closes the drawer, which again needs drawn frames to finish its animation.
        assertFalse(drawFrames(main).isDrawerOpen(GravityCompat.START))
        assertTrue(section(main) is Cashout)
        openDrawer(main)
        tapDrawerRow(main, 1)
        // nextStartedActivity removes the intent from Robolectric's list, so later checks see only
        // newer starts.
        assertEquals(ReferActivity2::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        openDrawer(main)
        tapDrawerRow(main, 2)
        // The terms fragment is only in place after the posted transaction runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(section(main) is TermsAndConditionsFragment)
    }

    /** Runs the main looper with the clock moving, until the free-cards list has laid out its rows. */
    private fun cardsShown(main: MainActivity) = idleUntil("free cards") {
        // Each poll moves the clock 100 ms so that delayed layout and adapter posts can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        (main.findViewById<RecyclerView>(R.id.play_card_recyclerview)?.childCount ?: 0) > 1
    }

    private fun shown(activity: Activity, text: String) = shown(activity.window, text)

    private fun shown(window: android.view.Window?, text: String): Boolean {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings of each view's text.
        window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // isShown is true only when the view and all its ancestors are visible and the view is
        // attached.
        return found.any { it.isShown }
    }

    @Test
    fun tourGuidePointsNewPlayerAtTheSecondCard() {
        signIn()
        // After signIn the session marks the tour as already shown, so this first launch shows no
        // guide.
        val seen = launch(MainActivity::class.java)
        cardsShown(seen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(shown(seen, "Click on the card to win"))

        // Clearing the flag makes the next launch treat the player as new.
        session.setTourShown(false)
        val main = launch(MainActivity::class.java)
        cardsShown(main)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shown(main, "Click on the card to win"))
    }

    private fun remoteConfig(vararg values: Pair<String, Any>) {
        // Stores each key and value so the next fetch returns them; fetch(0) uses zero cache
        // expiry, and activateFetched makes those values the ones that getters read.
        values.forEach { standin.Firebase.setRemoteValue(it.first, it.second) }
        FirebaseRemoteConfig.getInstance().fetch(0)
        FirebaseRemoteConfig.getInstance().activateFetched()
    }

    /**
     * Only an AlertDialog that is still showing and carries the update title counts as the prompt.
     */
    private fun updatePrompt() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .firstOrNull { it.isShowing && shadowOf(it).title == "New version available" }

    @Test
    fun forceUpdatePromptOnlyWhenRemoteConfigRequiresANewerVersion() {
        signIn()
        launch(MainActivity::class.java)
        // With the default remote config, no prompt appears.
        assertNull(updatePrompt())
        try {
            remoteConfig(ForceUpdateChecker.KEY_UPDATE_REQUIRED to true, ForceUpdateChecker.KEY_CURRENT_VERSION to "2.7")
            val main = launch(MainActivity::class.java)
            // The positive button sends the player to the app's store page with an ACTION_VIEW
            // intent.
            updatePrompt()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val store = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("https://play.google.com/store/apps/details?id=com.app.moneyscratch", store.dataString)
        } finally {
            // Resets in finally so the remote values cannot leak into later tests, even when an
            // assertion fails.
            standin.Firebase.reset()
        }
    }

    @Test
    fun withoutNetworkHomeAsksForAConnectionAndFetchesNoBalance() {
        val email = signIn()
        server.credit(email, 500, 0.0, 0)
        // With no active network info, the app sees no connection at all.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val main = launch(MainActivity::class.java)
        // Gives any background thread time to post back before the looper is drained.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(ShadowDialog.getLatestDialog().window, "Please check your Network Connection"))
        // The coin text stays "0" although the server holds 500, so no balance request was
        // answered.
        assertEquals("0", main.findViewById<TextView>(R.id.text_coin).text.toString())
    }

    @Test
    fun forceUpdateIsNotAskedOfTheInstalledVersionAndNoThanksQuits() {
        signIn()
        try {
            remoteConfig(ForceUpdateChecker.KEY_UPDATE_REQUIRED to true, ForceUpdateChecker.KEY_CURRENT_VERSION to "2.6")
            launch(MainActivity::class.java)
            // Requiring version 2.6 brings no prompt, while 2.7 does, as the next launch shows.
            assertNull(updatePrompt())
            remoteConfig(ForceUpdateChecker.KEY_CURRENT_VERSION to "2.7")
            val main = launch(MainActivity::class.java)
            // The negative button closes the app's main screen.
            updatePrompt()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(main.isFinishing)
        } finally {
            standin.Firebase.reset()
        }
    }
}
