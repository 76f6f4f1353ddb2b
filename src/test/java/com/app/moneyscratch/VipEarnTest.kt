/*
 * Tests VIP card purchase and scratching, watch and earn and the offer wall, from MainActivity's
 * tabs through to the server. Besides tapping the UI, tests call the server directly with the
 * session token through call, for example to play the 20 free cards that unlock VIP sets or to buy
 * until a winning card comes up. Dialog checks read the latest shown dialog's R.id.et_content and
 * press its R.id.btn_dialog_ok, so they rely on the app's common dialog layout. AdNetworks
 * switches are global, so a test that changes them resets them in finally.
 */
package com.app.moneyscratch

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.PlayCardModule.VIPCardsFregment
import com.app.moneyscratch.ScratchModule.VIP.VIPScratchActivity
import com.app.moneyscratch.VIPCards.Prchased.VIPPurchasedFregment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.AdNetworks
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** VIP cards, watch and earn and the offer wall (J14-J18), from MainActivity's tabs to the backend stand-in. */
class VipEarnTest : Harness() {

    @Test
    fun buyVipCardWithCoins() {
        val email = signIn()
        // Unlocks first; otherwise the VIP rows show the lock dialog instead of the price.
        unlockVip()
        server.credit(email, 500_000, 0.0, 0)
        val before = coins(email)
        val vip = openTab(launchMain(), "VIP CARDS") as VIPCardsFregment
        row(vip.recyclerView, 0).performClick()
        // The first tap only asks for confirmation, and OK sends the purchase.
        assertEquals("This card requires 500,000 coins to play.", dialogText())
        okDialog()
        idleUntil("purchase reply") { dialogText() == "VIP Card successfully Purchased." }
        // Exactly 500,000 coins are taken, with one card recorded as bought.
        assertEquals(before - 500_000, coins(email))
        assertEquals(1, call("GET", "purchasedcards")["data"].asJsonArray.size())
    }

    @Test
    fun eachVipPurchaseIsAnsweredOnceAndAnEmptyListOpens() {
        val email = signIn()
        unlockVip()
        server.credit(email, 1_000_000, 0.0, 0)
        val main = launchMain()
        val vip = openTab(main, "VIP CARDS") as VIPCardsFregment
        // Buys twice: the first okDialog confirms the price and the second closes the success
        // dialog.
        repeat(2) {
            row(vip.recyclerView, 0).performClick()
            okDialog()
            idleUntil("purchase reply") { dialogText() == "VIP Card successfully Purchased." }
            okDialog()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly two success dialogs were ever shown, one per purchase and none repeated.
        assertEquals(2, ShadowDialog.getShownDialogs().count {
            it.findViewById<TextView>(R.id.et_content)?.text?.toString() == "VIP Card successfully Purchased." })

        server.closeVipSets()
        // With the sets closed, the reopened tab shows an empty list and does not fail.
        assertEquals(0, (openTab(main, "VIP CARDS") as VIPCardsFregment).recyclerView.adapter!!.itemCount)
    }

    @Test
    fun purchasedVipCardsAreListed() {
        val email = signIn()
        unlockVip()
        server.credit(email, 500_000, 0.0, 0)
        // Buys through the API so that the purchased list has one known entry.
        assertTrue(call("POST", "purchasecard", "{\"card_id\":1}")["success"].asBoolean)
        val id = call("GET", "purchasedcards")["data"].asJsonArray[0].asJsonObject["id"].asInt
        val main = launchMain()
        // The purchased-cards button replaces the VIP tab in the same container with the purchased
        // list.
        openTab(main, "VIP CARDS").requireView().findViewById<View>(R.id.item_purchased_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val bought = main.supportFragmentManager.findFragmentById(R.id.fragment_cashout) as VIPPurchasedFregment
        idleUntil("purchased list") { bought.recyclerView.adapter?.itemCount == 1 }
        // The no-data label is hidden once the list has a row.
        assertEquals(View.GONE, bought.requireView().findViewById<View>(R.id.textNoData).visibility)
        val card = row(bought.recyclerView, 0)
        assertEquals("Costs 500,000 Coins", card.findViewById<TextView>(R.id.textViewPurchasedRiskCoins).text.toString())
        card.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(VIPScratchActivity::class.java.name, next.component?.className)
        // The purchase id travels as the "id" extra; a missing extra would read as 0.
        assertEquals(id, next.getIntExtra("id", 0))
    }

    @Test
    fun scratchVipCardCreditsTheWin() {
        val email = signIn()
        unlockVip()
        val (id, win) = buyWinningCard(email)
        val before = coins(email)
        val scratch = launch(VIPScratchActivity::class.java, Intent(app, VIPScratchActivity::class.java).putExtra("id", id))
        idleUntil("card result") { scratch.findViewById<TextView>(R.id.tv_diamond).text.isNotEmpty() }
        // Formats the win with grouping, so 250000 appears as "250,000 Coins".
        assertEquals(String.format("%,d Coins", win), scratch.findViewById<TextView>(R.id.tv_diamond).text.toString())
        // Scratching reveals the result, and the congratulation frame becomes visible.
        scratchOff(scratch.findViewById(R.id.lytVIPScratch))
        assertEquals(View.VISIBLE, scratch.findViewById<View>(R.id.vip_frame_congratulation).visibility)
        scratch.findViewById<View>(R.id.btn_vip_collect).performClick()
        // A screen that leaves is torn down with its ViewModel, which cancels the update still on its way.
        assertFalse(scratch.isFinishing)
        idleUntil("screen left") { scratch.isFinishing }
        // Collecting adds exactly the win and leaves no purchased card behind.
        assertEquals(before + win, coins(email))
        assertEquals(0, call("GET", "purchasedcards")["data"].asJsonArray.size())
    }

    @Test
    fun aVipCardScratchedBeforeItsResultArrivesShowsTheWin() {
        val email = signIn()
        unlockVip()
        val (id, _) = buyWinningCard(email)
        // Holds server replies so that the card is scratched before its result arrives.
        server.hold()
        val scratch = launch(VIPScratchActivity::class.java, Intent(app, VIPScratchActivity::class.java).putExtra("id", id))
        scratchOff(scratch.findViewById(R.id.lytVIPScratch))
        server.release()
        idleUntil("card result") { scratch.findViewById<TextView>(R.id.tv_diamond).text.isNotEmpty() }
        assertEquals(View.VISIBLE, scratch.findViewById<View>(R.id.vip_frame_congratulation).visibility)
        // The late result still counts as a win: congratulation shown, sad frame gone.
        assertEquals(View.GONE, scratch.findViewById<View>(R.id.vip_frame_sad).visibility)
    }

    @Test
    fun watchVideoEarnsCoinsAndFirstBonus() {
        val email = signIn()
        val main = launchMain()
        openTab(main, "WATCH AND EARN").requireView().findViewById<View>(R.id.btn_rewarded).performClick()
        idleUntil("bonus dialog") { dialogText()?.startsWith("Congratulations on completing your first Watch and Earn Video!") == true }
        // The first rewarded video pays 15,000 coins and 0.25 cash; the 0.001 delta allows for
        // double rounding.
        assertEquals(15000L, coins(email))
        assertEquals(0.25, (server.walletOf(email)!!["cash_balance"] as Number).toDouble(), 0.001)
        idleUntil("balance on screen") { main.findViewById<TextView>(R.id.text_coin).text.toString() == "15,000" }
    }

    @Test
    fun offerWallRewardReachesServer() {
        val email = signIn()
        // Offers are credited by Tapjoy outside the app, here before the app starts.
        AdNetworks.creditTapjoy(700)
        val offers = openTab(launchMain(), "GET OFFERS")
        offers.requireView().findViewById<View>(R.id.btn_getOffer).performClick()
        // The offer wall collects the 700 credited earlier, and that network balance then falls to
        // zero.
        idleUntil("offer wall reward") { coins(email) == 700L }
        assertEquals(0, AdNetworks.tapjoyBalance())
    }

    @Test
    fun vipPurchaseRefusedWhileLockedOrNotCovered() {
        val email = signIn()
        val main = launchMain()
        var vip = openTab(main, "VIP CARDS") as VIPCardsFregment
        val locked = row(vip.recyclerView, 0)
        // Before the unlock, the row carries a visible lock overlay, and tapping it explains the
        // 20-card rule.
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.vip_set_hide).visibility)
        locked.performClick()
        assertEquals("You need to scratch 20 Free Cards to open the VIP cards.", dialogText())
        okDialog()

        unlockVip()
        val before = coins(email)
        vip = openTab(main, "VIP CARDS") as VIPCardsFregment
        // Row 3 costs 10,000,000 coins, more than the balance, so the server refuses and no coins
        // move.
        row(vip.recyclerView, 3).performClick()
        assertEquals("This card requires 10,000,000 coins to play.", dialogText())
        okDialog()
        idleUntil("purchase reply") { dialogText() == "Insufficient coin balance." }
        assertEquals(before, coins(email))
        assertEquals(0, call("GET", "purchasedcards")["data"].asJsonArray.size())
    }

    @Test
    fun vipPurchaseCutOffByTheNetworkEndsInItsOwnReply() {
        signIn()
        unlockVip()
        val vip = openTab(launchMain(), "VIP CARDS") as VIPCardsFregment
        row(vip.recyclerView, 0).performClick()
        // The server stops after the price dialog opens but before OK, so the purchase request
        // fails.
        server.stop()
        val reply = vip.viewModel.executeVIPPurchaseResponse()
        okDialog()
        // Remembers the loading value and waits for any different one, the failure reply.
        val loading = reply.value
        idleUntil("purchase failure") { reply.value !== loading }
        // A failed purchase must not produce a scratch response.
        assertNull(vip.viewModel.scratchResponse().value)
    }

    @Test
    fun watchAndEarnStopsAtDailyCap() {
        val email = signIn()
        val watch = openTab(launchMain(), "WATCH AND EARN").requireView()
        // A watched count of 10 blocks both buttons; 9 still lets one interstitial through, paying
        // 5,000 coins.
        session.setWatchearntodaywatch("10")
        val last = ShadowDialog.getLatestDialog()
        watch.findViewById<View>(R.id.btn_rewarded).performClick()
        watch.findViewById<View>(R.id.btn_interstitial).performClick()
        // Same dialog object as before, so neither button opened anything new.
        assertTrue(ShadowDialog.getLatestDialog() === last)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, details()["watch_earn_today_total_watched"].asInt)

        session.setWatchearntodaywatch("9")
        watch.findViewById<View>(R.id.btn_interstitial).performClick()
        idleUntil("interstitial reward") { coins(email) == 5000L }
    }

    @Test
    fun adsThatDoNotFillLeaveTheScreenUsable() {
        val email = signIn()
        val main = launchMain()
        // With no fill, the loading dialog opens and then closes, and no reward is paid.
        AdNetworks.setNoFill("admob", true)
        AdNetworks.setNoFill("tapjoy", true)
        try {
            openTab(main, "WATCH AND EARN").requireView().findViewById<View>(R.id.btn_rewarded).performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)

            AdNetworks.creditTapjoy(300)
            val offer = openTab(main, "GET OFFERS").requireView().findViewById<View>(R.id.btn_getOffer)
            offer.performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            // The failed offer wall did not collect the 300 credited on the network.
            assertEquals(0L, coins(email))

            // Nor does an offer wall that cannot connect.
            AdNetworks.setNoStart("tapjoy", true)
            offer.performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            AdNetworks.setNoFill("admob", false)
            AdNetworks.setNoFill("tapjoy", false)
            AdNetworks.setNoStart("tapjoy", false)
            AdNetworks.spendTapjoy(AdNetworks.tapjoyBalance())
        }
    }

    // ---- helpers ----

    private fun launchMain(): MainActivity {
        val main = launch(MainActivity::class.java)
        // A positive user id means the user details reply has been handled.
        idleUntil("user details") { (session.userId ?: 0) > 0 }
        return main
    }

    /** Taps a tab of HomeScreen's carousel and returns the fragment it opens. */
    private fun openTab(main: MainActivity, name: String): Fragment {
        val found = ArrayList<View>()
        // findViewsWithText matches case-insensitive substrings, so "WATCH AND EARN" finds the
        // label with its trailing space.
        main.findViewById<View>(R.id.recyclerview).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT)
        (found.single().parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.supportFragmentManager.findFragmentById(R.id.fragment_cashout)!!
        // The VIP list gets its adapter only after the sets reply arrives.
        if (tab is VIPCardsFregment) idleUntil("VIP cards") { tab.recyclerView.adapter != null }
        return tab
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling makes the row lay out, and 50 ms of looper time lets that layout run before
        // the view holder is read.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Null when there is no dialog, it is not showing, or it has no et_content view.
     */
    private fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.et_content)?.text?.toString()

    private fun okDialog() = (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btn_dialog_ok).performClick()

    /** Drags a finger across the whole card, row by row. */
    private fun scratchOff(card: View) {
        val t = SystemClock.uptimeMillis()
        var y = 0f
        // Each stroke is a down at the left edge and an up at the right, 6 px apart; a card 60 px
        // high gets 11 strokes.
        while (y <= card.height) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, y, 0))
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.width.toFloat(), y, 0))
            y += 6f
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A server call as the app makes it, with the stored token. */
    private fun call(method: String, path: String, body: String? = null): JsonObject {
        val c = URL(server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", session.token)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // A 4xx or 5xx reply makes inputStream throw, so callers see an exception and not an error
        // body.
        return JsonParser().parse(c.inputStream.reader()).asJsonObject
    }

    /** Plays the 20 free cards that open the VIP sets, through the server's free-card calls, reporting each draw as drawn. */
    private fun unlockVip() = repeat(20) {
        // Draws a free card and reports its coin and cash wins back unchanged.
        val card = call("GET", "requestcard?category=2&card_type=1")["data"].asJsonObject
        call("PUT", "requestcard/" + card["id"].asInt,
            "{\"coin_win\":${card["coin_win"].asInt},\"cash_win\":${card["cash_win"].asDouble},\"card_cat\":\"2\",\"card_type\":1}")
    }

    /** Buys VIP cards as the buy button does until the server draws a winning one; returns its purchase id and win. */
    private fun buyWinningCard(email: String): Pair<Int, Long> {
        // Credits enough coins for many purchases across all sets.
        server.credit(email, 400_000_000, 0.0, 0)
        // Tries sets 1 to 4, buying from each until the server refuses; the newest purchase is
        // last in the list.
        for (set in 1..4) while (call("POST", "purchasecard", "{\"card_id\":$set}")["success"].asBoolean) {
            val id = call("GET", "purchasedcards")["data"].asJsonArray.last().asJsonObject["id"].asInt
            val win = call("GET", "requestvipcard/$id")["data"].asJsonObject["win_coins"].asLong
            if (win > 0) return id to win
            // Settles each losing card before buying again; the scratch test later expects an
            // empty purchased list.
            call("PUT", "requestvipcard/$id")
        }
        // Reached only when every set has refused without a winning card.
        throw AssertionError("no winning VIP card in any set")
    }
}
