/*
 * Lets the user enter and confirm a cashout email for the payment method passed in the
 * "payment_method" extra, prefilled from the values saved in Session. The heading reads the Amazon
 * text for "amazon" and the PayPal text for anything else. On submit, onClick checks both fields
 * and then calls callApi, which asks the view model to save the email and watches
 * executeAddPaymentEmailResponse. A successful response opens CashCoinCashoutActivity with the
 * same payment method and writes both emails back to Session.
 */
package com.app.moneyscratch.Cashout

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.moneyscratch.App
import com.app.moneyscratch.Cashout.Response.AddPaymentEmailResponse
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.cashout_login.*

class CashoutLoginActivity : AppCompatActivity() , View.OnClickListener{
    // Filled by the app component's injectCashoutLogin in onCreate, so it must not be read before
    // that call.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: MoneyScratchViewModel
    // Null when the extra is missing; callApi uses it with !!, so a submit without the extra
    // throws.
    var payment_method:String?=null
    lateinit var session:Session
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cashout_login)
        addListeners()
        // Session has to exist before the next lines read the saved emails from it.
        session= Session(applicationContext)
        Log.e("email",session.cashoutEmail)
        findViewById<EditText>(R.id.edt_email).setText(session.cashoutEmail)
        findViewById<EditText>(R.id.edt_confirm_email).setText(session.cashoutConfirmEmail)
        (applicationContext as App).getComponent().injectCashoutLogin(this)


        // Must come after the injection call above, because viewModelFactory is lateinit until
        // then.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)

        payment_method  = intent.getStringExtra("payment_method")
        // String?.equals returns false for null, so a missing extra shows the PayPal heading.
        if (payment_method.equals("amazon")) {
            findViewById<TextView>(R.id.txt_cashout_name).setText(R.string.cashout_string_amazon)
        } else {
            findViewById<TextView>(R.id.txt_cashout_name).setText(R.string.cashout_string_paypal)
        }




    }





    // Shows new_dialog with a fixed success text and the close image visible. The window size is
    // set after show(), so it applies to the dialog on screen.
    fun showWithOkCancel(context: Context, message: String) {

        var dialogView = LayoutInflater.from(context).inflate(R.layout.new_dialog, null)
        var okButton = dialogView.findViewById<Button>(R.id.btn_dialog_ok)
        var img = dialogView.findViewById<ImageView>(R.id.img_close)
        var content = dialogView.findViewById<TextView>(R.id.et_content)
        img.visibility = View.VISIBLE
        content.setText("You have successfully cashed out")


        val dialog = Dialog(context)

        okButton.setText("Ok")
        okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }

        })


        dialog.setContentView(dialogView)
        dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.toFloat())
        dialog.show()
        val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val width = (metrics.widthPixels)
        val height = metrics.heightPixels
        val lp: WindowManager.LayoutParams = dialog.getWindow()!!.getAttributes()

        // Size the dialog relative to the screen
        lp.width = (width * 0.8).toInt()
        // On a 1080x1920 screen this gives 864 x 422 pixels, since 1920 * 0.22 = 422.4 is cut to
        // 422.
        lp.height = (height * 0.22).toInt()
        // Only the OK button dismisses the dialog; touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow()!!.setAttributes(lp)


    }


    private fun addListeners() {
        findViewById<ImageView>(R.id.fab_back_cash_login).setOnClickListener(this)
        findViewById<Button>(R.id.btn_cashout_login_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_cashout_login_submit -> {
                if (edt_email.text.toString() != "") {
                    if (edt_confirm_email.text.toString() != "") {

                        var email = edt_email.text.toString()
                        var confirm = edt_confirm_email.text.toString()
                        if (email.equals(confirm)) {
                            callApi(edt_email.text.toString())
                        }
                        else {
                            makeToast("Enter same email")
                        }
                    }
                    else {
                        makeToast("Please Enter Email id to confirm")


                    }
                }
                else {
                    makeToast("Please Enter Email id")

                }
            }
            R.id.fab_back_cash_login -> {
                onBackPressed()
            }
        }
    }

    private fun makeToast(message: String){
       Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }



    // Removing this activity's earlier observers first leaves exactly one observer after repeated
    // submits, so one response cannot start the next screen several times.
    fun callApi(email:String){
        var token = session.token.toString()
        viewModel.hitAddPaymentEmail(token,email,payment_method!!,this@CashoutLoginActivity)
        viewModel.executeAddPaymentEmailResponse().removeObservers(this)
        viewModel.executeAddPaymentEmailResponse().observe(this,object: Observer<AddPaymentEmailResponse>{
            override fun onChanged(response: AddPaymentEmailResponse) {
               // A response with success false does nothing, so the user stays on this screen with
               // no message.
               if(response.success){
                   var intent = Intent(this@CashoutLoginActivity,
                           CashCoinCashoutActivity::class.java)
                   intent.putExtra("payment_method",this@CashoutLoginActivity.payment_method)
                   startActivity(intent)
                   // Saves both fields so this form is prefilled the next time it opens.
                   session.cashoutEmail = findViewById<EditText>(R.id.edt_email).text.toString()
                   session.cashoutConfirmEmail = findViewById<EditText>(R.id.edt_confirm_email).text.toString()
               }
            }
        })


    }

}
