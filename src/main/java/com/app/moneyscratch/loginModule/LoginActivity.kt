/*
 * Signs a user in with an email address and routes them onward. onCreate starts an asynchronous
 * FCM token fetch, registers with Pushwoosh, reads the device's ANDROID_ID, runs dependency
 * injection and only then wires the submit button. A tap with a non-empty email runs onSubmit,
 * which sends the email, device id and token through the view model and observes the login result.
 * On success it stores the login flag and a bearer token, requests intro screens with that token,
 * and opens MainActivity or WelcomeActivity depending on whether the account already existed.
 */
package com.app.moneyscratch.loginModule

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.moneyscratch.App
import com.app.moneyscratch.IntroFunnel.WelcomeActivity
import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.R
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory
import com.app.moneyscratch.utils.Loader
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.pushwoosh.Pushwoosh
import com.pushwoosh.exception.RegisterForPushNotificationsException
import com.pushwoosh.function.Result
import com.pushwoosh.location.PushwooshLocation
import com.pushwoosh.tags.Tags
import kotlinx.android.synthetic.main.newlogin.*
import java.io.Serializable
import javax.inject.Inject

class LoginActivity : AppCompatActivity() ,View.OnClickListener {

    lateinit var session : Session
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel : MoneyScratchViewModel

    lateinit var loader : Loader
    var progressDialog: ProgressDialog? = null

    private var fcmToken: String? = null
    /**
     * Replaced in onCreate by the device's ANDROID_ID before the submit button gets a listener, so
     * onSubmit sends that value rather than this initial one.
     */
    private var device_id:String="lllllllllll;gg"



    override fun onClick(v: View?) {
        when (v?.id) {
            R.id. btn_submit-> {
                // Only an exactly empty field is rejected; a field holding just spaces still
                // reaches onSubmit.
                if(editEmail.text.toString()!=""){
                    onSubmit()
                }
            }

        }
    }
    fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

    }
        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.newlogin)

        session = Session(this)
            Log.e("DEVICE ID ","LOGIn ACTIVITY")

        fetchFcmToken()


        // Registration result is only logged; login does not wait on it or use its token.
        Pushwoosh.getInstance().registerForPushNotifications { result: Result<String, RegisterForPushNotificationsException?> ->
            if (result.isSuccess) {
                Log.d("Pushwoosh", "Successfully registered for push notifications with token: " + result.data)
            } else {
                Log.d("Pushwoosh", "Failed to register for push notifications:u " + result.exception?.message)
            }
        }
        PushwooshLocation.startLocationTracking()

        Pushwoosh.getInstance().sendTags(
            Tags.intTag("fav_number", 42)
        )
        device_id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        Log.e("DEVICE ID ",device_id)


        (application as App).getComponent().injectRegister(this)
        // Listeners are attached after injection, so onSubmit cannot read the lateinit
        // viewModelFactory before it is set.
        addListeners()
    }




    private fun onSubmit()
    {


        // ViewModelProviders hands back the same instance for this activity on every submit, so
        // repeated taps share one view model and its LiveData.
        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(MoneyScratchViewModel::class.java)

        // The FCM token is fetched asynchronously in fetchFcmToken(); if it has not arrived yet, an
        // empty token is sent.
        viewModel.hitSignupApi(editEmail.text.toString(),device_id,this,fcmToken.orEmpty())

        // Clearing earlier observers keeps a second submit from stacking another observer on the
        // same LiveData and handling one response twice.
        viewModel.loginResponse().removeObservers(this)
        viewModel.loginResponse().observe(this, Observer { response->

            if(response.success)
            {
                session.setIsLoggedIn(true)
                // Stored with the "Bearer " prefix; the intro request just below reads it back
                // from the session in that form.
                session.setToken("Bearer "+ response.data!!.token.toString())
                // Captured here so the nested intro observer, which runs later, can still pick the
                // destination screen.
                val isExisting=response.data!!.is_existing()!!




                viewModel.hitIntroScreensApi(session.getToken().toString())
               viewModel.executeIntroResponse().removeObservers(this)
               viewModel.executeIntroResponse().observe(this, Observer { introResponse->

                    if(introResponse.success)
                    {

                        // Example: is_existing true marks the tour as shown and opens
                        // MainActivity; false marks it unshown and opens WelcomeActivity.
                        if (isExisting)
                        {
                            session.setTourShown(true)
                            var intent = Intent(this, MainActivity::class.java)

                            // The intro data is cast to Serializable to fit an Intent extra; both
                            // branches use the key "mylist".
                            intent.putExtra("mylist", introResponse.data as Serializable)
                            startActivity(intent)
                        }
                        else{
                            session.setTourShown(false)

                            var intent = Intent(this, WelcomeActivity::class.java)

                            intent.putExtra("mylist", introResponse.data as Serializable)
                            startActivity(intent)

                        }



                    }

                })


            }

        })


    }


    private fun addListeners()
    {
        btn_submit.setOnClickListener(this)

    }

    /**
     * The token arrives later on the completion listener; on failure fcmToken stays null.
     */
    private fun fetchFcmToken(){
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener<InstanceIdResult?> { task ->
                if (!task.isSuccessful) {
                    Log.w("FCM", "getInstanceId failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new Instance ID token
                fcmToken = task.result?.token

                // Log it
                Log.d("FCM", fcmToken)
            })
    }



}
