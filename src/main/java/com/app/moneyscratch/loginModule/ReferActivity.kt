/*
 * Lets a newly signed-in user enter a referral code or move on to MainActivity. onCreate sets the
 * layout and session, attaches click listeners, injects dependencies and builds the view model.
 * Refer with a code posts it along with the session token, opening MainActivity on success or
 * showing the server's error; with an empty field it asks for confirmation in a dialog. Skip, the
 * close icon and the dialog's Yes button go straight to MainActivity. Every launch uses CLEAR_TASK
 * with NEW_TASK, so MainActivity becomes the root of a fresh task and this screen leaves the back
 * stack.
 */
package com.app.moneyscratch.loginModule

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.moneyscratch.App
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory
import kotlinx.android.synthetic.main.referred_by.*
import javax.inject.Inject

class   ReferActivity :   AppCompatActivity(), View.OnClickListener {


    lateinit var session: Session

    lateinit var viewModel : MoneyScratchViewModel


    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_refer-> {

                // Built before the branch but used only when the referral call succeeds.
                var intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);

                // Only a fully empty field counts as no code; text of spaces is sent as a code.
                if (et_refer_code.text.isEmpty()) {
                    showWithOkCancel(this,"Are you sure you want to continue without Referral Code? You will not be able to add the code later.")
                } else {


                    viewModel.hitReferredByApi(session.getToken().toString(), et_refer_code.text.toString())

                    // Removing old observers stops repeated taps from attaching several observers
                    // to the same response LiveData.
                    viewModel.executeReferResponse().removeObservers(this)
                    viewModel.executeReferResponse().observe(this, Observer { response->

                        if(response.success)
                        {

                            startActivity(intent)

                        }
                        else if(response.error!=null){

                            // A failed response without an error message shows nothing and leaves
                            // the user here.
                            Toast.makeText(this,response.error, Toast.LENGTH_LONG).show()

                        }

                    })

                }
            }
            R.id.btn_skip-> {
                var intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent)

            }

        }


    }

    /**
     * Back presses are swallowed, so the screen is left only through refer, skip or close.
     */
    override fun onBackPressed() {

    }

    fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.referred_by)

        session = Session(this)


        // Listeners are set before injection, but no click is delivered until onCreate returns, by
        // which point viewModel is assigned.
        addListeners()


        (application as App).getComponent().injectReferActivity(this)


        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(MoneyScratchViewModel::class.java)

        img_close.setOnClickListener {

            Log.e("dev_user","dev_user")
            var intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent)
            finish()

        }


    }
    private fun addListeners() {
        btn_refer.setOnClickListener(this)
        btn_skip.setOnClickListener(this)

    }
    /**
     * The passed context inflates and hosts the dialog, while the intent and startActivity use
     * this activity.
     */
    fun showWithOkCancel(context: Context, message: String) {

        var intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);

        val dialogView = LayoutInflater.from(context).inflate(R.layout.new_dialog, null)
        val btnYes: Button =dialogView.findViewById(R.id.btn_dialog_ok)
        val close:ImageView=dialogView.findViewById(R.id.img_close)
        val et_content: TextView =dialogView.findViewById(R.id.et_content)
        close.visibility=View.VISIBLE
        et_content.text=message

        val dialog = Dialog(context)
        dialog.setContentView(dialogView)
        dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        btnYes.text="Yes"
        btnYes.setOnClickListener {
            // Yes continues to MainActivity without sending any referral code.
            startActivity(intent)

                dialog.dismiss()


        }

        close.setOnClickListener {

                dialog.dismiss()

        }

        // Size is applied after show; example: a 1080 by 1920 screen gives a dialog 864 wide and
        // 576 tall.
        dialog.show()

        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        val layoutParams = dialog.window!!.attributes
        layoutParams.width = (width * 0.8).toInt() // 80% of the screen width
        layoutParams.height = (height * 0.3).toInt() // 30% of the screen height
        // Tapping outside does not dismiss it, leaving Yes and the close icon as the on-screen
        // ways out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams

    }

}
