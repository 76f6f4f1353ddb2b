/*
 * Shows the user's coin count and cash balance from Session and lets them withdraw an amount for
 * the payment method passed in the "payment_method" extra. onCreate injects the factory, builds
 * the view model, fills the two balance labels and then wires the click listeners. The withdraw
 * button checks the entered amount before callApi sends it with hitWithdrawCoin. callApi watches
 * the shared executeAddPaymentEmailResponse LiveData and opens MainActivity on success. The
 * convert link forwards the payment method to CoinConversionActivity.
 */
package com.app.moneyscratch.Cashout

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.App
import com.app.moneyscratch.Cashout.Response.AddPaymentEmailResponse
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory

import java.text.DecimalFormat
import java.text.NumberFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.withdrawal_coin_balance.*

class CoinCashoutActivity : AppCompatActivity(), View.OnClickListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MoneyScratchViewModel
     var payment_method: String?= null
    lateinit var session: Session
    // Uses the default locale; onCreate fixes it to exactly two decimals, so a balance of 12.5
    // shows as "12.50".
    val formatter: NumberFormat = NumberFormat.getNumberInstance()
    // Groups thousands and shows no decimals: 12345 shows as "12,345".
    val coinFormatter: DecimalFormat = DecimalFormat("#,###")
    override fun onClick(v: View?) {
        when (v?.id) {
            // Checks run in order: a numeric amount, at least 1.0, then no more than
            // session.coinBal. Only the first failing check shows a dialog.
            R.id.btn_widthraw_coin_cash -> {

                // Worked cases: "abc" gives "Enter Coins", "0.5" gives the minimum message, and
                // "5" with a coinBal of 3 gives "Insufficient Coins".
                if (edt_coin.text.toString().toDoubleOrNull() != null) {
                    if (edt_coin.text.toString().toDouble() >= 1.0) {
                        // coinBal!! throws if Session holds no balance.
                        if (edt_coin.text.toString().toDouble() <= session.coinBal!!) {

                            callApi(edt_coin.text.toString().toDouble())
                        }
                        else {
                            showWithOk(this, "Insufficient Coins")
                        }
                    }
                    else {
                        showWithOk(this, "Minimum withdrawal Balance should not be less then $1")
                    }
                }
                else {
                    showWithOk(this, "Enter Coins")
                }
            }
            R.id.fab_coinback -> {
                onBackPressed();
            }
            R.id.txt_converToCash -> {
                // Passes payment_method along unchanged, even when it is null.
                startActivity(Intent(applicationContext,CoinConversionActivity::class.java).putExtra("payment_method", payment_method))
            }
        }
    }


    // Shows common_dialog with the close image hidden and the given message. Only the OK button
    // closes it, because touches outside are ignored.
    fun showWithOk(context: Context,message: String) {
        var dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog, null)
        var okButton = dialogView.findViewById<Button>(R.id.btn_dialog_ok)
        var img = dialogView.findViewById<ImageView>(R.id.img_close)
        var content = dialogView.findViewById<TextView>(R.id.et_content)
        img.visibility = View.GONE
        content.setText(message)


        val dialog = Dialog(context)

        dialog.setContentView(dialogView)
        dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.toFloat())

        okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()

            }

        })
        // Layout params are read and set after show(), so the sizes below apply to the dialog on
        // screen.
        dialog.show()

        val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val lp: WindowManager.LayoutParams = dialog.getWindow()!!.getAttributes()

        // Size the dialog relative to the screen
        lp.width = (width * 0.8).toInt()
        // On a 1080x1920 screen the dialog is 864 x 480 pixels.
        lp.height = (height * 0.25).toInt()
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow()!!.setAttributes(lp)

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.withdrawal_coin_balance)
        // Read before any click, because callApi dereferences it with !!.
        payment_method = intent.getStringExtra("payment_method")
        (this.applicationContext as App).getComponent().injectCoinWithdraw(this)

        // Must follow the injection call above, because viewModelFactory is lateinit until then.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)
        session=Session(applicationContext)
        // Both limits must be set before the balance is formatted below.
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        findViewById<TextView>(R.id.txt_totalcoins).text = coinFormatter.format(session.coins)?.toString()
        // Like the withdraw check, this throws if Session has no coinBal.
        findViewById<TextView>(R.id.txt_totalcoincash).text = formatter.format(session.coinBal!!.toDouble())?.toString()
        addListeners()
    }

    private fun addListeners() {
        findViewById<TextView>(R.id.txt_converToCash).setOnClickListener(this)

        findViewById<Button>(R.id.btn_widthraw_coin_cash).setOnClickListener(this)
        findViewById<ImageView>(R.id.fab_coinback).setOnClickListener(this)

    }

    // The withdrawal result arrives on the same LiveData used for saving an email. Earlier
    // observers from this activity are removed first, so only one reacts to a response.
    private fun callApi(coins:Double){
        var token = session.token.toString()
        viewModel.hitWithdrawCoin(token,coins,payment_method!!,this@CoinCashoutActivity)
        viewModel.executeAddPaymentEmailResponse().removeObservers(this)
        viewModel.executeAddPaymentEmailResponse().observe(this,object: Observer<AddPaymentEmailResponse>{
            override fun onChanged(response: AddPaymentEmailResponse) {
                // On success the user goes to MainActivity. A failed response shows nothing and
                // leaves the screen as it is.
                if(response.success){

                    var intent = Intent(this@CoinCashoutActivity,
                        MainActivity::class.java)
                    startActivity(intent)
                }
            }
        })


    }

    private fun makeToast(message: String){
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

}
