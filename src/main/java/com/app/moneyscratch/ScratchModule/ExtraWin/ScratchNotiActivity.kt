/*
 * Shows an extra-win scratch card. onCreate requests the reward with the session token, and the
 * observer stores the returned id and cash_win and writes the cash amount onto the card.
 * Scratching past 0.7 clears the overlay and reveals the congratulation frame. Its collect button
 * sends the update request with the stored id and opens MainActivity once that update succeeds.
 * The injection call must run before the ViewModel lookup, because viewModelFactory is lateinit
 * and only injection sets it.
 */
package com.app.moneyscratch.ScratchModule.ExtraWin

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.App
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory
import com.goibibo.libs.views.ScratchRelativeLayoutView

import java.text.DecimalFormat
import java.text.NumberFormat

import javax.inject.Inject

class ScratchNotiActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    var eventErrorMessage: String? = null
    lateinit var viewModel: MoneyScratchViewModel
    lateinit var session: Session
    var canGoBack = true
    lateinit var card_type: String
    var coin_win: Int = 0
    var cash_win: Double = 0.0
    lateinit var layout: ConstraintLayout
    lateinit var lp: ConstraintLayout.LayoutParams
    lateinit var builder: AlertDialog.Builder
    var i: Int = 0
    /**
     * Filled from the extra-win response. While it is still null, ScratchUpdateApiCall skips the
     * update request.
     */
    var id: Int? = null
    lateinit var card_name: String
    var card_id: Int? = null
    val myFormatter = DecimalFormat("#,###")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scratch_noti)

        var scratchView = findViewById<ScratchRelativeLayoutView>(R.id.lytScratchText_noti)
        session = Session(this)

        builder = AlertDialog.Builder(this)

        (application as App).getComponent().injectScratchNoti(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(MoneyScratchViewModel::class.java)

        findViewById<ConstraintLayout>(R.id.scratch_noti_constraint_layout).setBackgroundResource(R.mipmap.scratchscreen_bg)


        scratchView.setStrokeWidth(10)
        scratchView.setScratchView(R.layout.bg)



        // The result may arrive before observe is called below, but LiveData hands its latest
        // value to an observer once it becomes active, so the result is not lost.
        viewModel.hitgetScratchExtraWinAPI(session.token.toString())

        // Fixes exactly two decimals, so in an English locale 1.5 shows as 1.50 and 1234.567 as
        // 1,234.57.
        val formatter = NumberFormat.getNumberInstance()
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2

        viewModel.executeScratchExtraResponse().observe(this, Observer {
            // The !! calls throw if success is true but data or cash_win is missing.
            if(it.success) {
                cash_win = it.data!!.cash_win!!
                id = it.data!!.id


                findViewById<TextView>(R.id.tv_diamond).text = "\$" + formatter.format(cash_win)
                findViewById<TextView>(R.id.coins_txt_noti).text = "\$" + formatter.format(cash_win) + "Cash"
                findViewById<ImageView>(R.id.img_diamond).setImageResource(R.mipmap.dollar_diamond)

            }
        })
        Log.d("PUSH ","NotificationService.handlePush: ScratchNotiActivity")

        scratchView.setRevealListener(object:
                ScratchRelativeLayoutView.IRevealListener {

             override fun onRevealed(tv: ScratchRelativeLayoutView) {

            }
            // This can fire on every scratch move, so once the value is past 0.7, each further
            // call clears the view and shows the frame again.
            override fun onRevealPercentChangedListener(siv: ScratchRelativeLayoutView, percent: Float) {

                // show the reward once most of the card is scratched off
                if (percent > 0.7) {
                    canGoBack = true
                    scratchView.clear()

                    frameScreen()

                }
            }
        })


        findViewById<Button>(R.id.btn_collect_noti).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.e("ABcfdfdw", "jsdhjsadjua")

                ScratchUpdateApiCall()
                // The frame hides right away, without waiting for the update result.
                findViewById<FrameLayout>(R.id.frame_congratulation_noti).visibility = View.GONE




            }
        })


        findViewById<ImageView>(R.id.back_noti).setOnClickListener {
            if (canGoBack) {

                var intent = Intent(this, MainActivity::class.java)
                startActivity(intent)

            }
        }


    }

    fun frameScreen() {
        findViewById<FrameLayout>(R.id.frame_congratulation_noti).visibility = View.VISIBLE
    }


    /**
     * If the user collects before the extra-win response has set id, no request goes out, but the
     * observer below is still attached.
     */
    fun ScratchUpdateApiCall() {

        if (id != null) {
            viewModel.hitUpdateExtraWinScratchAPI(session.token.toString(), id!!)
        }

        // Removing old observers first means repeated taps keep only one observer, so a success
        // starts MainActivity once rather than once per tap.
        viewModel.executeScratchExtraUpdateResponse().removeObservers(this)
        viewModel.executeScratchExtraUpdateResponse().observe(this, Observer {
            if (it.success) {

                var intent = Intent(this, MainActivity::class.java)
                startActivity(intent)

            }
        })

    }

}
