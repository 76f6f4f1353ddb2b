/*
 * Tests the cash-out screens against the backend: choosing PayPal, registering and confirming the
 * payout e-mail, withdrawing the cash or coin-cash balance, and converting coins into cash.
 * Successful runs credit the server wallet, register the address with payTo, and call home so
 * Session holds the balances before a screen is launched with the paypal intent. Validation tests
 * set Session balances below the server's, assert each dialog or toast message, then check with
 * assertNothingSent that no screen started and with the wallet that nothing was paid. started
 * waits for the next intent and takes it from the queue.
 */
package com.app.moneyscratch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.Cashout.CashCoinAvailableCashoutActivity
import com.app.moneyscratch.Cashout.CashCoinCashoutActivity
import com.app.moneyscratch.Cashout.CashoutLoginActivity
import com.app.moneyscratch.Cashout.CoinCashoutActivity
import com.app.moneyscratch.Cashout.CoinConversionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Cash-out: method, payout e-mail, balance choice, withdrawals and coin conversion (the balances reach Session through HomeScreen). */
class CashoutTest : Harness() {
    @Test
    fun cashOutChoosesMethodRegistersPayoutEmailAndOffersBothBalances() {
        val email = signIn()
        val main = home()
        drawer(main, "Cash out")
        // The PayPal image starts the payout-login screen, which follow launches.
        main.findViewById<View>(R.id.img_paypal).performClick()
        val login = follow(main, CashoutLoginActivity::class.java)
        login.findViewById<EditText>(R.id.edt_email).setText("pay@example.com")
        login.findViewById<EditText>(R.id.edt_confirm_email).setText("pay@example.com")
        login.findViewById<View>(R.id.btn_cashout_login_submit).performClick()
        // Submit waits for the server's reply before starting the balance choice, so the test
        // idles until an intent is queued.
        idleUntil("balance choice") { shadowOf(login).peekNextStartedActivity() != null }
        val choice = follow(login, CashCoinCashoutActivity::class.java)
        assertEquals("pay@example.com", server.walletOf(email)!!["paypal_email"])
        choice.findViewById<View>(R.id.btn_cash_bal).performClick()
        // Each button forwards payment_method. started takes the first intent off the queue, so
        // the second check sees only the coin button's intent.
        assertEquals(CashCoinAvailableCashoutActivity::class.java.name to "paypal", target(started(choice)))
        choice.findViewById<View>(R.id.btn_coin_bal).performClick()
        assertEquals(CoinCashoutActivity::class.java.name to "paypal", target(started(choice)))
    }

    @Test
    fun withdrawCashBalance() {
        val email = signIn()
        // The arguments are coins, cash_balance and coin_balance, in that order, as the asserts in
        // these tests read them.
        server.credit(email, 0, 75.0, 0)
        payTo("pay@example.com")
        // home copies the server's balances into Session, and the screen shows 75.00 from there.
        home()
        val cash = launch(CashCoinAvailableCashoutActivity::class.java, paypal(CashCoinAvailableCashoutActivity::class.java))
        assertEquals("75.00", cash.findViewById<TextView>(R.id.txt_totalcash).text.toString())
        cash.findViewById<EditText>(R.id.edt_amount).setText("60")
        cash.findViewById<View>(R.id.btn_cash_withdrawal).performClick()
        assertEquals(MainActivity::class.java.name, started(cash).component!!.className)
        // 75.0 credited minus 60 withdrawn leaves 15.0 on the server.
        assertEquals(15.0, server.walletOf(email)!!["cash_balance"])
    }

    @Test
    fun withdrawCoinCash() {
        val email = signIn()
        server.credit(email, 0, 0.0, 5)
        payTo("pay@example.com")
        home()
        val coin = launch(CoinCashoutActivity::class.java, paypal(CoinCashoutActivity::class.java))
        assertEquals("5.00", coin.findViewById<TextView>(R.id.txt_totalcoincash).text.toString())
        coin.findViewById<EditText>(R.id.edt_coin).setText("3")
        coin.findViewById<View>(R.id.btn_widthraw_coin_cash).performClick()
        assertEquals(MainActivity::class.java.name, started(coin).component!!.className)
        // 5 minus the 3 withdrawn leaves 2.
        assertEquals(2, server.walletOf(email)!!["coin_balance"])
    }

    @Test
    fun convertCoinsIntoCash() {
        val email = signIn()
        server.credit(email, 25_000_000, 0.0, 0)
        home()
        val coin = launch(CoinCashoutActivity::class.java, paypal(CoinCashoutActivity::class.java))
        coin.findViewById<View>(R.id.txt_converToCash).performClick()
        val convert = follow(coin, CoinConversionActivity::class.java)
        // The coin total is shown with thousands separators.
        assertEquals("25,000,000", convert.findViewById<TextView>(R.id.txt_totalcoins).text.toString())
        convert.findViewById<EditText>(R.id.edt_convert_coin).setText("20000000")
        convert.findViewById<View>(R.id.btn_convert).performClick()
        assertEquals(CoinCashoutActivity::class.java.name to "paypal", target(started(convert)))
        assertEquals(5_000_000L, coins(email))
        // 25,000,000 minus 20,000,000 leaves 5,000,000 coins, and the 20,000,000 converted add 2
        // to coin_balance.
        assertEquals(2, server.walletOf(email)!!["coin_balance"])
    }

    @Test
    fun payoutEmailMustBeGivenTwiceAlike() {
        val email = signIn()
        val login = launch(CashoutLoginActivity::class.java, paypal(CashoutLoginActivity::class.java))
        // In the three cases below, the e-mail is empty, the confirmation is empty, or the two
        // differ only in a capital letter. The comparison is case-sensitive.
        for ((first, second, message) in listOf(Triple("", "", "Please Enter Email id"),
                Triple("pay@example.com", "", "Please Enter Email id to confirm"),
                Triple("pay@example.com", "Pay@example.com", "Enter same email"))) {
            login.findViewById<EditText>(R.id.edt_email).setText(first)
            login.findViewById<EditText>(R.id.edt_confirm_email).setText(second)
            login.findViewById<View>(R.id.btn_cashout_login_submit).performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        assertNothingSent(login)
        // Since no payout address was stored, the server still has no paypal_email.
        assertNull(server.walletOf(email)!!["paypal_email"])
    }

    @Test
    fun payoutEmailIsPrefilledOnTheNextVisit() {
        signIn()
        val first = launch(CashoutLoginActivity::class.java, paypal(CashoutLoginActivity::class.java))
        first.findViewById<EditText>(R.id.edt_email).setText("pay@example.com")
        first.findViewById<EditText>(R.id.edt_confirm_email).setText("pay@example.com")
        first.findViewById<View>(R.id.btn_cashout_login_submit).performClick()
        // Waits for the submit's reply and discards the next screen's intent.
        started(first)
        home() // HomeScreen stores the account's e-mail from the details
        val again = launch(CashoutLoginActivity::class.java, paypal(CashoutLoginActivity::class.java))
        assertEquals(listOf("pay@example.com", "pay@example.com"),
                listOf(R.id.edt_email, R.id.edt_confirm_email).map { again.findViewById<EditText>(it).text.toString() })
    }

    // The balances below are set in Session as HomeScreen writes them from the details (HomeScreen.kt:443-445);
    // the server holds more, so an amount the screen lets through would be paid.
    @Test
    fun cashWithdrawalNeedsAtLeast50AndNoMoreThanTheBalance() {
        val email = signIn()
        server.credit(email, 0, 200.0, 0)
        payTo("pay@example.com")
        // Session holds 60 while the server holds 200, so any limit this screen checks comes from
        // Session.
        session.cashBal = "60.0"
        val cash = launch(CashCoinAvailableCashoutActivity::class.java, paypal(CashCoinAvailableCashoutActivity::class.java))
        // "." counts as no amount, 49.99 is under the 50 minimum, and 60.01 is over Session's 60.
        for ((amount, message) in listOf("" to "Enter Balance", "." to "Enter Balance", "49.99" to "Minimum withdrawal limit is \$50", "60.01" to "Insufficient Balance")) {
            cash.findViewById<EditText>(R.id.edt_amount).setText(amount)
            cash.findViewById<View>(R.id.btn_cash_withdrawal).performClick()
            assertEquals(message, dialogText())
        }
        assertNothingSent(cash)
        assertEquals(200.0, server.walletOf(email)!!["cash_balance"])
    }

    @Test
    fun coinCashWithdrawalNeedsAtLeast1AndNoMoreThanTheCoinCash() {
        val email = signIn()
        server.credit(email, 0, 0.0, 9)
        payTo("pay@example.com")
        session.coinBal = 4
        val coin = launch(CoinCashoutActivity::class.java, paypal(CoinCashoutActivity::class.java))
        // 0.5 is under the minimum of 1, and 5 is over Session's 4.
        for ((amount, message) in listOf("" to "Enter Coins", "." to "Enter Coins", "0.5" to "Minimum withdrawal Balance should not be less then \$1", "5" to "Insufficient Coins")) {
            coin.findViewById<EditText>(R.id.edt_coin).setText(amount)
            coin.findViewById<View>(R.id.btn_widthraw_coin_cash).performClick()
            assertEquals(message, dialogText())
        }
        assertNothingSent(coin)
        assertEquals(9, server.walletOf(email)!!["coin_balance"])
    }

    @Test
    fun conversionNeedsTenMillionCoinsAndNoMoreThanTheCoins() {
        val email = signIn()
        server.credit(email, 30_000_000, 0.0, 0)
        session.coins = 15_000_000
        val convert = launch(CoinConversionActivity::class.java, paypal(CoinConversionActivity::class.java))
        // 9,999,999 is one under the minimum. 20,000,000 exceeds Session's 15,000,000, and a
        // 20-digit value beyond Long range must give the same message.
        for ((amount, message) in listOf("" to "Enter Coins", "9999999" to "Minimum coins should be 10,000,000", "20000000" to "Insufficient Coins",
                "99999999999999999999" to "Insufficient Coins")) {
            convert.findViewById<EditText>(R.id.edt_convert_coin).setText(amount)
            convert.findViewById<View>(R.id.btn_convert).performClick()
            assertEquals(message, dialogText())
        }
        assertNothingSent(convert)
        assertEquals(30_000_000L, coins(email))
    }

    private fun paypal(type: Class<out Activity>) = Intent(app, type).putExtra("payment_method", "paypal")

    /**
     * Pairs the started class with its payment_method, so each assert checks both.
     */
    private fun target(intent: Intent) = intent.component!!.className to intent.getStringExtra("payment_method")

    /** Waits until the activity has started the next screen, and takes its intent. */
    private fun started(from: Activity): Intent {
        idleUntil("next screen") { shadowOf(from).peekNextStartedActivity() != null }
        // peek leaves the intent queued until it exists, then it is removed. A later call sees
        // only intents started after this one.
        return shadowOf(from).nextStartedActivity
    }

    /**
     * Returns null when the latest dialog has no message field.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView?>(R.id.et_content)?.text?.toString()

    private fun assertNothingSent(screen: Activity) {
        // Waits 300 ms of real time for any server reply, runs the main-thread work queued since,
        // then expects no started screen.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** Registers the PayPal payout address with the server, as CashoutLoginActivity does. */
    private fun payTo(address: String) {
        val c = URL(server.url() + "addpaymentdetails").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", session.token)
        c.outputStream.use { it.write("{\"email\":\"$address\",\"payment_method\":\"paypal\"}".toByteArray()) }
        // Opening the input stream sends the request and waits for the reply. It throws on an
        // error status, so a refused registration fails the test.
        c.inputStream.close()
    }
}
