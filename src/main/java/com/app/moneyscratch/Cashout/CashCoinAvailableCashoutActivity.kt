/*
 * Shows the user's cash balance with two decimals, reads a withdrawal amount and checks it before
 * sending a cash withdrawal request. A tap on the withdrawal button checks that the amount is
 * numeric, at least 50 and no more than the stored balance, and shows a message dialog for each
 * case that fails. When all checks pass, callApi sends the session token, the amount and the
 * payment_method received from the launching intent through the view model. It then observes the
 * response, and a successful one shows a toast and opens MainActivity. Injection in onCreate must
 * run before callApi uses viewModelFactory.
 */
package com.app.moneyscratch.Cashout

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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

import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.App
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory

import java.text.NumberFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.cashcoin_available_cashout.*

class CashCoinAvailableCashoutActivity : AppCompatActivity(), View.OnClickListener {
    // Taken from the "payment_method" intent extra; callApi passes it with !!, so the launching
    // screen must supply it.
    var payment_method: String? = null

    // Filled by the injectCashWithdraw call in onCreate, which must run before callApi builds the
    // view model from it.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MoneyScratchViewModel

    lateinit var session: Session
    // onCreate fixes this to exactly two fraction digits, so a balance of 12.5 is shown as 12.50.
    val formatter: NumberFormat = NumberFormat.getNumberInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cashcoin_available_cashout)
        payment_method = intent.getStringExtra("payment_method")

        session = Session(applicationContext)
        (applicationContext as App).getComponent().injectCashWithdraw(this)
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2
        val txt_cashBal: TextView = findViewById<TextView>(R.id.txt_totalcash)
        txt_cashBal.text = formatter.format(session.cashBal!!.toDouble())
        addListeners()

    }

    private fun addListeners() {
        val img_back: ImageView = findViewById<ImageView>(R.id.fab_cashcoin)
        img_back.setOnClickListener(this)
        val btnCashWithDraw: Button = findViewById<Button>(R.id.btn_cash_withdrawal)
        btnCashWithDraw.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //on tap back button
            R.id.fab_cashcoin -> {
                onBackPressed()
            }
            // on tap cash withdrawal button
            R.id.btn_cash_withdrawal -> {
                var value = edt_amount.text.toString().toDoubleOrNull()
                Log.e("value", value.toString())
                Log.e("cashbalnce", session.cashBal.toString())
                if (value == null) {
                    showWithOk(this, "Enter Balance")

                } else if (edt_amount.text.toString().toDouble() == 50.0 || edt_amount.text.toString().toDouble() > 50) {
                // An amount equal to the balance is allowed: with a balance of 120, entering 120
                // sends the request and 120.01 shows "Insufficient Balance".
                if (edt_amount.text.toString().toDouble() <= session.cashBal!!.toDouble()) {
                    callApi()
                } else {
                    showWithOk(this, "Insufficient Balance")
                }
                }else{
                    showWithOk(this, "Minimum withdrawal limit is $50")
                }

            }

        }

    }

    // Shows a message in a dialog that has only an OK button, because the close icon is hidden.
    // The dialog is 80% of the screen width and 25% of its height, so a 1080x2400 screen gives
    // 864x600 pixels. A touch outside the dialog does not close it.
    fun showWithOk(context: Context, message: String) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog, null)
        val btnOk: Button = dialogView.findViewById(R.id.btn_dialog_ok)
        val image_close: ImageView =
            dialogView.findViewById(R.id.img_close)
        val etContent: TextView = dialogView.findViewById(R.id.et_content)
        image_close.visibility = View.GONE
        etContent.text = message

        val runInfoDialog = Dialog(context)
        runInfoDialog.setContentView(dialogView)
        runInfoDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        btnOk.setOnClickListener { runInfoDialog.dismiss() }
        runInfoDialog.show()

        //Get with and height of screen
        val displayMetrics = context.resources.displayMetrics
        // The size is computed and written to the window after show(), and the attributes are then
        // assigned back to the window so the shown dialog takes the new size.
        val dialogWidth = (displayMetrics.widthPixels * 0.80).toInt()
        val dialogHeight =
            (displayMetrics.heightPixels * 0.25).toInt()
        val layoutParams = runInfoDialog.window!!.attributes
        layoutParams.width = dialogWidth
        layoutParams.height = dialogHeight
        runInfoDialog.setCanceledOnTouchOutside(false)
        runInfoDialog.window!!.attributes = layoutParams
    }
    private fun makeToast(value: String) {
        Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
    }

    // Sends the withdrawal request and then watches the response stream from the view model for
    // the result.
    fun callApi() {
        viewModel = ViewModelProviders.of(
                this,
                viewModelFactory
        )[MoneyScratchViewModel::class.java]
        viewModel.hitWithdrawCash(
                session.token.toString(),
                edt_amount.text.toString().toDouble(), payment_method!!,
                this
        )
        // Existing observers for this activity are removed before a new one is added, so repeated
        // taps do not stack observers and run the success handling more than once.
        viewModel.executeAddPaymentEmailResponse().removeObservers(this)
        viewModel.executeAddPaymentEmailResponse().observe(
                this,
                Observer { response ->
                    if (response.success) {
                        Toast.makeText(applicationContext, "You have successfully CashedOut", Toast.LENGTH_SHORT).show()
                        val intent: Intent = Intent(this,MainActivity::class.java)
                        startActivity(intent)
                    }
                })
    }


}
