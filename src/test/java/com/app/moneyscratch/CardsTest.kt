/*
 * Drives the scratch-card screens under Robolectric against the backend server: the free-card
 * grid, scratching and collecting wins, doubling coins with a rewarded video, forced and banner
 * ads, locked and expired cards, and refused requests. Most tests sign in, raise the server's play
 * count with played, open ScratchActivity through openCard, then scratch, click and wait with
 * settle. settle lets the main looper's clock advance 16 ms a turn because openCard pauses the
 * choreographer. AdNetworks switches are static state shared across tests, so resetAds returns
 * them to their defaults after each test. Credits and ad requests are checked in the server's
 * wallet and ad log.
 */
package com.app.moneyscratch

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.ScratchModule.ScratchActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.inmobi.ads.InMobiBanner
import com.tappx.sdk.android.TappxBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import standin.AdNetworks
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

class CardsTest : Harness() {
    /**
     * Set by openCard and by the expired-card test, so a test can drive the last card screen's
     * lifecycle, for example pause, stop and destroy.
     */
    private lateinit var screen: ActivityController<ScratchActivity>

    @After
    fun resetAds() {
        // Undoes the one-second ad load that openCard sets. Every switch set by any test is
        // cleared here, so a no-fill or early-close setting cannot change the ad waterfall of the
        // next test.
        AdNetworks.setLoadMillis(0)
        for (network in listOf("admob", "inmobi", "tappx")) AdNetworks.setNoFill(network, false)
        AdNetworks.setNoStart("vungle", false)
        for (network in listOf("admob", "fyber", "supersonic", "unity")) AdNetworks.setClosedEarly(network, false)
    }

    @Test
    fun freeCardsShowTheServersCategoriesWithTheirLockState() {
        signIn()
        val main = home()
        val grid = main.findViewById<RecyclerView>(R.id.play_card_recyclerview)
        // findViewHolderForAdapterPosition returns null for rows not yet bound, so this waits for
        // all nine categories and at least three laid-out rows.
        idleUntil("free cards") { grid.adapter?.itemCount == 9 && grid.childCount >= 3 }
        fun row(i: Int) = grid.findViewHolderForAdapterPosition(i)!!.itemView
        // Rows 0 and 2 show the VIP frame and row 1 does not. Row 2 is the one whose tap gives the
        // five-card message instead of starting a card.
        assertEquals(listOf(true, false, true), (0..2).map { row(it).findViewById<View>(R.id.VIP_FrameLayout).isShown })
        assertEquals("100 Scratch-offs left", text(row(0), R.id.tv_scratch_left))
        row(2).performClick()
        assertEquals("You need to scratch 5 Cards to unlock this card.", dialogText())
        row(1).performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so only the intent from the
        // tap on row 1 is found here.
        val card = shadowOf(main).nextStartedActivity
        assertEquals(ScratchActivity::class.java.name, card.component!!.className)
        assertEquals(listOf("2", "1", "Soccer"), listOf("cat", "card_type", "card_name").map { card.getStringExtra(it) })
    }

    @Test
    fun scratchingAFreeCardAndCollectingCreditsTheWin() {
        val email = signIn()
        played(0)
        // Sets the next card the server draws to 5000 coins and 0.25 cash. Both amounts appear in
        // the win text and must reach the wallet after Collect.
        server.nextWin(5000, 0.25)
        val card = openCard("2", "1", "Soccer")
        scratch(card, R.id.lytScratch)
        scratch(card, R.id.lytScratchText)
        assertEquals("$0.25 Cash plus 5,000 Coins  from the Bonus Play", text(card.window.decorView, R.id.coins_txt))
        click(card, "Collect")
        // Collect starts MainActivity, and follow launches it before the wallet is read.
        settle("main screen") { shadowOf(card).peekNextStartedActivity() != null }
        follow(card, MainActivity::class.java)
        assertEquals(5000L, coins(email))
        assertEquals(0.25, server.walletOf(email)!!["cash_balance"])
    }

    @Test
    fun doublingTheCoinsWithARewardedAdCreditsThemTwice() {
        val email = signIn()
        played(3) // the double is offered from the 3rd card on; the 4th has no forced ad (AD_AFTER_EVERY_N_GAMES is 3)
        server.nextWin(5000, 0.0)
        val before = coins(email)
        val card = openCard("2", "1", "Soccer")
        scratch(card, R.id.lytScratch)
        scratch(card, R.id.lytScratchText)
        click(card, "Collect")
        // Tapping OK on the double offer plays the rewarded ad. The expected credit is 10000 more
        // coins, which is the 5000 won plus 5000 again.
        assertEquals("Do you want to double your coins ?", dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_ok).performClick()
        settle("main screen") { shadowOf(card).peekNextStartedActivity() != null }
        assertEquals(before + 10000, coins(email))
        // Only admob entries are compared, because the banner's request is logged as well.
        assertEquals(listOf("admob-rewarded-1 true true"), server.adLogsOf(email).filter { it.startsWith("admob") })
    }

    @Test
    fun everyThirdGameAForcedAdPlaysAndItsRequestIsLogged() {
        val email = signIn()
        played(1) // this card is the 2nd: the ad plays before the 3rd game
        val card = openCard("2", "1", "Soccer")
        // The banner and the forced ad finish loading in either order, so this waits for both
        // entries and the assert compares a sorted list.
        settle("the forced ad") { server.adLogsOf(email).containsAll(listOf("1000001 true true", "admob-rewarded-1 true true")) }
        assertEquals(listOf("1000001 true true", "admob-rewarded-1 true true"), server.adLogsOf(email).sorted())
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.back_image_view).visibility)
        // ANDing with FLAG_NOT_TOUCHABLE gives 0 only when the flag is cleared, which means the
        // card takes touches again after the ad.
        assertEquals(0, card.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @Test
    fun theDiamondCardAfterAHundredFreeCardsCreditsItsCoins() {
        val email = signIn()
        played(100)
        val before = coins(email)
        val card = openCard("1", "2", "Diamond")
        // The prize is read before scratching. For example, "12,500 Coins" becomes 12500 once the
        // suffix and commas are removed.
        val won = text(card.window.decorView, R.id.tv_diamond).removeSuffix(" Coins").replace(",", "").toLong()
        scratch(card, R.id.lytScratchDiamond)
        click(card, "Collect")
        // A screen that leaves is torn down with its ViewModel, which cancels the update still on its way.
        assertFalse(card.isFinishing)
        // The coins are compared only once the screen is finishing, after Collect's update has
        // been sent.
        settle("main screen") { card.isFinishing }
        assertEquals(before + won, coins(email))
    }

    @Test
    fun aBannerIsShownAtTheBottomOfTheCardAndItsRequestLogged() {
        val email = signIn()
        val card = openCard("2", "1", "Soccer")
        settle("the banner") { "1000001 true true" in server.adLogsOf(email) }
        // The bottom group must hold exactly one child, an InMobiBanner, and the log below must
        // hold exactly one request.
        assertEquals(listOf(InMobiBanner::class.java), banners(card))
        assertEquals(listOf("1000001 true true"), server.adLogsOf(email))
    }

    @Test
    fun lockedCardsNameTheScratchesLeftAndOpenAfterFive() {
        signIn()
        played(4)
        // With four cards played, the message counts down to one more card of the five needed.
        assertEquals("You need to scratch 1 more card to unlock this card.", locked(2))
        played(1)
        val main = home()
        val grid = main.findViewById<RecyclerView>(R.id.play_card_recyclerview)
        idleUntil("free cards") { grid.childCount >= 3 }
        // After the fifth play the home screen announces the unlock, and the third row then starts
        // the London card.
        assertEquals("You've Unlocked \n More Cards!", dialogText())
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("London", shadowOf(main).nextStartedActivity.getStringExtra("card_name"))
    }

    @Test
    fun adNetworksWithNoFillPassTheTurnAndNeitherFreezeTheCardNorLoseTheWin() {
        val email = signIn()
        played(4) // this 5th card has a forced ad first, and the double is offered
        server.nextWin(5000, 0.0)
        val before = coins(email)
        // All three networks report no fill, so each waterfall moves past them in turn.
        for (network in listOf("admob", "inmobi", "tappx")) AdNetworks.setNoFill(network, true)
        val card = openCard("2", "1", "Soccer")
        // Waits for four failed requests and the visible back image, so the card becomes
        // scratchable even though no ad filled.
        settle("the forced-ad waterfall") { server.adLogsOf(email).size == 4 && card.findViewById<View>(R.id.back_image_view).isShown }
        assertEquals(0, card.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        scratch(card, R.id.lytScratch)
        scratch(card, R.id.lytScratchText)
        click(card, "Collect")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_ok).performClick()
        // The double's waterfall also fails, and the win frame comes back. Collect then credits
        // only the 5000 won, not 10000.
        settle("the double-coins waterfall") { card.findViewById<View>(R.id.frame_congratulation).isShown }
        click(card, "Collect")
        settle("main screen") { shadowOf(card).peekNextStartedActivity() != null }
        assertEquals(before + 5000, coins(email))
        // Every entry ends in "false false", and each admob placement appears twice.
        assertEquals(listOf("1000001", "admob-interstitial-1", "admob-interstitial-1", "admob-rewarded-1", "admob-rewarded-1", "tappx-banner-1")
            .map { "$it false false" }, server.adLogsOf(email).sorted())
    }

    @Test
    fun theCashGlowStopsWithTheScreen() {
        signIn()
        server.nextWin(0, 0.25)
        val glow = openCard("2", "1", "Soccer").findViewById<View>(R.id.imageView1)
        // The screen is destroyed while the glow animation is set up. After 1000 ms of frames, the
        // alpha must stay the same through 160 ms more.
        screen.pause().stop().destroy()
        // Frames run as the host's clock moves, 16 ms at a time.
        fun frames(millis: Int) = repeat(millis / 16) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        // Integer division makes this 62 turns of 16 ms, 992 ms in all, and frames(160) makes 10
        // turns.
        frames(1000)
        val alpha = glow.alpha
        frames(160)
        assertEquals(alpha, glow.alpha)
    }

    @Test
    fun closingTheExpiredCardsNoticeOnlyClosesIt() {
        val email = signIn()
        server.expireNextCard()
        // The screen is built directly rather than through openCard, because openCard's wait is
        // for a drawn card.
        ShadowChoreographer.setPaused(true)
        val intent = Intent(app, ScratchActivity::class.java).putExtra("cat", "2").putExtra("card_type", "1").putExtra("card_name", "Soccer")
        screen = Robolectric.buildActivity(ScratchActivity::class.java, intent).setup()
        settle("the notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Your current cards have expired. Please restart the app for better winning experience!", dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.img_close).performClick()
        settle("the closed notice") { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(screen.get().findViewById<View>(R.id.frame_sad).isShown)
        // No ad entry ending in "true false" may be logged.
        assertEquals(emptyList<String>(), server.adLogsOf(email).filter { it.endsWith("true false") })
    }

    @Test
    fun aCardRequestTheServerRefusesEndsInAReply() {
        signIn()
        // Replaces the stored token with one the server refuses.
        session.setToken("Bearer expired")
        val intent = Intent(app, ScratchActivity::class.java).putExtra("cat", "2").putExtra("card_type", "1").putExtra("card_name", "Soccer")
        // Only create() runs, and the test holds the ViewModel's LiveData for the card request.
        val reply = Robolectric.buildActivity(ScratchActivity::class.java, intent).create().get().viewModel.scratchResponse()
        val loading = reply.value
        // !== compares identity, so this passes once any new value replaces the one present at
        // creation, which means the refusal must still post a reply.
        idleUntil("the refusal") { reply.value !== loading }
    }

    @Test
    fun vungleAdsAskedForBeforeItsSdkStartsPassTheTurnOnceAndNoMore() {
        val email = signIn()
        played(1) // this card is the 2nd: the ad plays before the 3rd game
        server.firstPlacement("Vungle", "vungle-banner-1", "banner")
        // Vungle heads both the banner and MREC lists. With its SDK not started, each request must
        // pass the turn once.
        server.firstPlacement("Vungle", "vungle-mrec-1", "banner_mrec")
        AdNetworks.setNoStart("vungle", true)
        openCard("2", "1", "Soccer")
        val logs = listOf("1000001 true true", "admob-rewarded-1 true true", "vungle-banner-1 false false", "vungle-mrec-1 false false")
        settle("both waterfalls") { server.adLogsOf(email).containsAll(logs) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // a repeated Vungle error would pass the turn again
        val end = SystemClock.uptimeMillis() + 320
        // Lets 320 ms more of frames run after the two idle seconds. The exact list below fails if
        // a second Vungle entry is logged.
        settle("the requests that follow") { SystemClock.uptimeMillis() > end }
        assertEquals(logs, server.adLogsOf(email).sorted())
    }

    @Test
    fun aRewardedVideoClosedBeforeItsEndDoublesNothing() {
        // Each network in turn heads the ad list: its forced ad plays to the end, the double's video is closed early.
        for ((network, sdk) in listOf("AdMob" to "admob", "Fyber" to "fyber", "IronSource" to "supersonic", "UnityAds" to "unity")) {
            // Each round signs in with its own e-mail, so the server keeps a separate wallet and
            // ad log for each network.
            val email = signIn("$sdk@example.com")
            // AdMob is first without a change, so only the other networks are moved to the head of
            // the video list.
            if (network != "AdMob") server.firstPlacement(network, "rewardedVideo", "video")
            played(4)
            server.nextWin(5000, 0.0)
            val before = coins(email)
            val card = openCard("2", "1", "Soccer")
            // Two entries ending in " true true" mark the forced ad's requests, one of them the
            // banner's.
            settle("the forced ad of $network") { server.adLogsOf(email).count { it.endsWith(" true true") } == 2 && card.findViewById<View>(R.id.back_image_view).isShown }
            AdNetworks.setClosedEarly(sdk, true)
            scratch(card, R.id.lytScratch)
            scratch(card, R.id.lytScratchText)
            click(card, "Collect")
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_ok).performClick()
            settle("the win after $network's video") { card.findViewById<View>(R.id.frame_congratulation).isShown }
            click(card, "Collect")
            settle("main screen") { card.isFinishing }
            // The network name is the assert's message, so a failure names the round.
            assertEquals(network, before + 5000, coins(email))
            AdNetworks.setClosedEarly(sdk, false)
            // Destroys the round's screen before the next sign-in opens another.
            screen.pause().stop().destroy()
        }
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Lists the classes of the bottom group's children in layout order.
     */
    private fun banners(card: ScratchActivity) =
        card.findViewById<ViewGroup>(R.id.viewGroup).let { bottom -> (0 until bottom.childCount).map { bottom.getChildAt(it).javaClass } }

    /**
     * Reads the message field of the latest dialog. It throws when no dialog has been shown.
     */
    private fun dialogText() = text(ShadowDialog.getLatestDialog().window!!.decorView, R.id.et_content)

    /** The message a tap on the locked card at this grid position shows. */
    private fun locked(position: Int): String {
        // Launches a fresh home screen on each call, so Session holds the play count that played
        // stored.
        val grid = home().findViewById<RecyclerView>(R.id.play_card_recyclerview)
        idleUntil("free cards") { grid.childCount >= 3 }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return dialogText()
    }

    /** Opens the card screen as the free-cards grid does, and waits for the card the server drew. */
    private fun openCard(cat: String, type: String, name: String): ScratchActivity {
        // The host advances its clock on every frame, so an endless animation (the cash win's glow) would never let
        // the looper rest: frames run only when the test lets time pass. The host plays no audio: each sound is a
        // one-second clip. An ad takes a second to load, as on a device, where the app's own ad-request log is back first.
        ShadowChoreographer.setPaused(true)
        // Every clip reports a 1000 ms duration, so sound completion callbacks fire after one
        // second of the looper's clock.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        AdNetworks.setLoadMillis(1000)
        val intent = Intent(app, ScratchActivity::class.java).putExtra("cat", cat).putExtra("card_type", type).putExtra("card_name", name)
        screen = Robolectric.buildActivity(ScratchActivity::class.java, intent).setup()
        val card = screen.get()
        // Waits for the drawn card's text and a laid-out scratch area. Without a height, scratch
        // would send no strokes.
        settle("the drawn card") { text(card.window.decorView, R.id.tv_scratch).isNotEmpty() && card.findViewById<View>(R.id.lytScratch).height > 0 }
        return card
    }

    /** Drags a finger across the whole scratch area, row by row, as a user scratching it. */
    private fun scratch(card: ScratchActivity, id: Int) {
        val v = card.findViewById<View>(id)
        // Rows start at y = 1 and step 4 px. A 100 px area gets 25 strokes, at y = 1, 5 and so on
        // up to 97.
        var y = 1f
        while (y < v.height) {
            val t = SystemClock.uptimeMillis()
            // Each stroke is DOWN at the left edge, MOVE to the right edge, then UP, all sharing
            // one event time.
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to v.width.toFloat(), MotionEvent.ACTION_UP to v.width.toFloat()))
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
            y += 4f
        }
        // A condition that is always true makes this one idle plus one 16 ms frame turn.
        settle("the scratch") { true }
    }

    /** As idleUntil, letting the screen's frames run too (16 ms of the host's clock a turn). */
    private fun settle(what: String, condition: () -> Boolean) =
        idleUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); condition() }

    /** The user scratches n more free cards (on the server), and the home screen stores the count, as it does on start. */
    private fun played(n: Int) {
        repeat(n) {
            // Draws a card on the server, and the PUT on its id counts it as played.
            val id = call("GET", "requestcard?category=2&card_type=1")["data"].asJsonObject["id"].asInt
            call("PUT", "requestcard/$id")
        }
        // Stores the server's total in Session, which the grid reads for locks and offers.
        session.setTotalscrathes(details()["total_card_scratched"].asString)
    }

    private fun call(method: String, path: String): JsonObject {
        val c = URL(server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", session.token)
        // getInputStream throws on an error status, so a refused call fails the test here.
        return JsonParser().parse(c.inputStream.reader()).asJsonObject
    }
}
