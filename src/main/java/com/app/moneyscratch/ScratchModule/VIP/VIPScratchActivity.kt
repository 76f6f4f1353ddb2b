/*
 * Shows one VIP scratch card, fetches what it won and, once the card is collected or dismissed,
 * tells the server and closes. The win reply stores coin_win, and the reveal listener marks the
 * card scratched past 70% and calls frameScreen, which picks the congratulation or sad frame from
 * coin_win. Both frame buttons send the update request, whose successful reply closes the screen.
 * awaitingScratch lets whichever of reply and scratch comes second show the result.
 */
package com.app.moneyscratch.ScratchModule.VIP

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.moneyscratch.App
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory
import com.goibibo.libs.views.ScratchRelativeLayoutView

import java.text.DecimalFormat
import java.text.NumberFormat

import javax.inject.Inject

class VIPScratchActivity : AppCompatActivity() {

    /**
     * Card id from the launching intent; getIntExtra gives 0 when the extra is absent, so it is
     * never null after onCreate and the !! in both requests holds.
     */
    var id: Int? = null
    var doubleCoins = false
    /**
     * Coins this card won, 0 until the win reply arrives; frameScreen treats 0 as a loss.
     */
    var coin_win: Long = 0
    /**
     * Stays true until the card is scratched past the reveal threshold; the win reply only redraws
     * the frame once it is false.
     */
    var awaitingScratch = true
    var scratch_count: Int = 0
    var card_id: Int? = null

    var eventErrorMessage: String? = null

    lateinit var builder: AlertDialog.Builder
    lateinit var session: Session
    lateinit var viewModel: MoneyScratchViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Groups thousands with no decimals, so 12345 is shown as 12,345.
     */
    val myFormatter = DecimalFormat("#,###")
    lateinit var layout: ConstraintLayout
    lateinit var lp: ConstraintLayout.LayoutParams
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vip_scratch_card)

        val lytScratch:ScratchRelativeLayoutView = findViewById(R.id.lytVIPScratch)
        session = Session(this)
        builder = AlertDialog.Builder(this@VIPScratchActivity)

        (application as App).getComponent().injectVIPScratch(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)
        id = intent.getIntExtra("id",0)
        findViewById<TextView>(R.id.txt_scratch_heading).setText("VIP Card")

        layout = findViewById<View>(R.id.vip_scratch_card_layout) as ConstraintLayout

        lytScratch.setStrokeWidth(10)

        //Set the scratch overlay.
        lytScratch.setScratchView(R.layout.bg)


        // Started before the reveal listener is set, so coin_win is usually filled before
        // scratching ends; if not, the sad frame shows until the reply brings the win.
        ApiCall()


        lytScratch.setRevealListener(object : ScratchRelativeLayoutView.IRevealListener {
            override fun onRevealPercentChangedListener(siv: ScratchRelativeLayoutView, percent: Float) {
                // percent is the revealed fraction, so 0.75 passes and 0.7 does not; clearing the
                // overlay uncovers the card before the result frame is shown.
                if (percent > 0.7) {
                    awaitingScratch = false
                    lytScratch.clear()
                    frameScreen()
                }
            }

            override fun onRevealed(tv: ScratchRelativeLayoutView) {

            }
        })


        findViewById<Button>(R.id.btn_vip_collect).setOnClickListener {

            // The screen leaves once the update's reply is in (ScratchUpdateApiCall).
            ScratchUpdateApiCall()
            findViewById<FrameLayout>(R.id.vip_frame_congratulation).visibility = View.GONE

        }


        findViewById<Button>(R.id.btn_vip_next).setOnClickListener {
            ScratchUpdateApiCall()

            findViewById<FrameLayout>(R.id.vip_frame_sad).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.img_vip_back).setOnClickListener {
            onBackPressed()

        }
    }


    /**
     * Shows the congratulation frame for any nonzero coin_win and hides the sad one; with 0 it
     * shows the sad frame and leaves the congratulation frame as it is.
     */
    fun frameScreen() {
        if (coin_win != 0L) {
            findViewById<FrameLayout>(R.id.vip_frame_sad).visibility = View.GONE
            findViewById<FrameLayout>(R.id.vip_frame_congratulation).setVisibility(View.VISIBLE)
        }
        else {
            findViewById<FrameLayout>(R.id.vip_frame_sad).setVisibility(View.VISIBLE)
        }
    }


    /**
     * Requests this card's result with the session token and observes the view model's reply; only
     * a reply whose success is true changes the screen.
     */
    fun ApiCall() {
        viewModel.hitgetVIPScratchAPI(session.token.toString(), id!!)

        viewModel.executeVIPScratchResponse().observe(this, Observer{ response ->
            if (response.success) {
                coin_win = response.data!!.win_coins!!
                // A card scratched off before this reply shows the result it brings.
                if (!awaitingScratch) frameScreen()
                if (response.data!!.win_coins == 0L) {

                    ContextCompat.getColor(this, R.color.scratch_reveal_bg)
                }
                // With win_coins 1500 the label reads "1,500 Coins".
                findViewById<TextView>(R.id.tv_diamond).setText("${myFormatter.format(response.data!!.win_coins)}"+" Coins")
            }
        })
    }


    /**
     * Closes the screen once a successful reply arrives; an unsuccessful reply leaves it open with
     * the clicked frame hidden.
     */
    public fun ScratchUpdateApiCall() {
        viewModel.hitgetVIPUpdateScratchAPI(session.token.toString(), id!!)

        viewModel.executeVIPUpdateScratchResponse().observe(this, Observer{ response ->
            if (response.success) {
                onBackPressed()
            }
        })
    }


    private fun makeToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    private fun onDoubleCoinsAdResult(message: String) {

        var you_won: String? = null
        val formatter: NumberFormat = NumberFormat.getNumberInstance()

        //we will tell the formatter how many digits we want to apper after the decimal point
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2

        // Text is set only when message is the literal string "null" and coins were won, for
        // example 2500 gives "2,500 Coins from the Bonus Play"; otherwise the label is cleared.
        you_won = if (message == "null" && coin_win > 0) myFormatter.format(coin_win)+" Coins from the Bonus Play" else null

        findViewById<TextView>(R.id.coins_txt).setText(you_won)
        frameScreen()
    }




}
