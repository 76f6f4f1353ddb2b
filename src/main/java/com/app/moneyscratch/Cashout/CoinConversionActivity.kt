/*
 * Lets the user turn part of the coin balance stored in Session into cash for the payment method
 * passed in the intent. onCreate shows the balance, injects the factory and builds the view model.
 * onClick checks the typed amount and then either calls callApi or opens a message through
 * showWithOk. callApi sends the session token, the whole-coin amount and the payment method, then
 * watches the response and opens CoinCashoutActivity with the same payment method on success.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.moneyscratch.App
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory

import java.text.DecimalFormat
import java.text.NumberFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.coin_conversion.*

class CoinConversionActivity : AppCompatActivity(), View.OnClickListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MoneyScratchViewModel
    lateinit var session: Session
    val formatter = NumberFormat.getNumberInstance()
    // Groups thousands with no decimals, so a balance of 12345678 shows as 12,345,678.
    val coinFormatter = DecimalFormat("#,###")
    // Read from the intent extra in onCreate; when it is absent, callApi sends nothing.
    var payment_method: String? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_convert -> {
                if (edt_convert_coin.text.toString() != null && edt_convert_coin.text.toString() != "") {
                    // The minimum is inclusive: 10,000,000 passes, while 9,999,999 gets the
                    // minimum message.
                    if (edt_convert_coin.text.toString().toDouble() >= 10000000) {
                        // Throws if session.coins is null. Equal to the balance is allowed, so
                        // converting every coin passes; input too large for Long is insufficient.
                        if (edt_convert_coin.text.toString().toDouble() <= session.coins!!) {
                            // Any fraction of a coin is dropped.
                            callApi(edt_convert_coin.text.toString().toDouble().toLong())
                        } else
                            showWithOk(this, "Insufficient Coins")
                    } else
                        showWithOk(this, "Minimum coins should be 10,000,000")
                } else
                    showWithOk(this, "Enter Coins")
            }
            R.id.fab_convert -> {
                onBackPressed()
            }
        }
    }

    // Shows message in the common dialog with its close icon hidden, so only the OK button
    // dismisses it and touches outside do not.
    fun showWithOk(context: Context, message: String) {
        val promptView: View = LayoutInflater.from(context).inflate(R.layout.common_dialog, null)
        val btnDismiss = promptView.findViewById(R.id.btn_dialog_ok) as Button
        val imgClose = promptView.findViewById(R.id.img_close) as ImageView
        val txt = promptView.findViewById(R.id.et_content) as TextView

        imgClose.visibility = View.GONE
        txt.text = message
        val dialog = Dialog(context)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        btnDismiss.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
        val displayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels

        // Size is set after show from the screen size: on a 1080 by 1920 pixel screen the dialog
        // becomes 864 by 480.
        val params = dialog.window!!.attributes
        params.width = (width * .8).toInt()
        params.height = (height * .25).toInt()
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coin_conversion)
        payment_method = intent.getStringExtra("payment_method")
        addListeners()
        (applicationContext as App).getComponent().injectCoinConversion(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)
        session = Session(applicationContext)
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2
        txt_totalcoins.text = coinFormatter.format(session.coins)
    }

    private fun makeToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }


    private fun addListeners() {
        fab_convert.setOnClickListener(this)
        btn_convert.setOnClickListener(this)

    }


    fun callApi(coins: Long) {
        // Returns the same view model already held for this activity, so repeated taps reuse one
        // instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)
        if (payment_method != null) {
            viewModel.hitCoinConversion("${session.token}", coins, payment_method!!, this)
            // Dropping earlier observers keeps repeated taps from stacking them, so one response
            // opens CoinCashoutActivity once rather than once per tap.
            viewModel.executeAddPaymentEmailResponse().removeObservers(this)
            viewModel.executeAddPaymentEmailResponse().observe(this,
                Observer { response ->
                    if (response.success) {
                        val intent = Intent(this, CoinCashoutActivity::class.java)
                        intent.putExtra("payment_method", payment_method)
                        startActivity(intent)
                    }
                })
        }
    }
}
