/*
 * Runs the intro slider: it reads a serialized IntroData list from the launching intent and adds
 * one IntroFragment1 slide for each of the first four entries. On skip or done it hands the same
 * list to ReferActivity and finishes. onCreate must inject viewModelFactory through the App
 * component before it fetches the view model. ApiCall, when called, requests intro data with the
 * session token and appends three more slides on each successful reply.
 */
package com.app.moneyscratch.IntroFunnel

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.moneyscratch.App
import com.app.moneyscratch.IntroFunnel.Response.IntroData
import com.app.moneyscratch.IntroFunnel.Response.IntroResponse
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.loginModule.ReferActivity
import com.app.moneyscratch.repository.ViewModelFactory
import com.example.appintrosliderkotlin.IntroFragment1
import com.example.appintrosliderkotlin.IntroFragment2
import com.example.appintrosliderkotlin.IntroFragment3
import com.example.appintrosliderkotlin.IntroFragment4
import com.github.paolorotolo.appintro.AppIntro

import javax.inject.Inject

class WelcomeActivity : AppIntro() {
    lateinit var viewModel: MoneyScratchViewModel
    lateinit var session: Session

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    override fun onCreate(savedInstanceState: Bundle?) {


        // requestWindowFeature must run before the content view is set, so it and the fullscreen
        // flags come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

        // The injection that follows fills viewModelFactory, which the ViewModelProviders call
        // needs; reading it first would throw for an uninitialized lateinit.
        session = Session(this)
        (this.applicationContext as App).getComponent().injectWelcome(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)

        // The list needs at least four entries, because slides read indexes 0 to 3; a shorter list
        // throws IndexOutOfBoundsException, and a missing extra makes the cast throw.
        val list = intent.getSerializableExtra("mylist") as List<IntroData>


        Log.e("WELCOME --- ", list[0].image)

        // Each slide gets the entry's name and its 1-based position as strings, so list[2] becomes
        // slide "3".
        addSlide(IntroFragment1("${list[0].name}","1"))
        addSlide(IntroFragment1("${list[1].name}","2"))
        addSlide(IntroFragment1("${list[2].name}","3"))
        addSlide(IntroFragment1("${list[3].name}","4"))

    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)

        // The list is read again from the activity's intent so that it is passed on unchanged.
        val list = intent.getSerializableExtra("mylist") as List<IntroData>


        // From here on this local intent shadows the activity's intent property.
        var intent = Intent(this, ReferActivity::class.java)
        intent.putExtra("mylist",list as java.io.Serializable)
        startActivity(intent)
        finish()



    }

    /**
     * Does the same hand-off to ReferActivity as onSkipPressed.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)

        val list = intent.getSerializableExtra("mylist") as List<IntroData>

        var intent = Intent(this, ReferActivity::class.java)
        intent.putExtra("mylist",list as java.io.Serializable)
        startActivity(intent)
        finish()



    }

    override fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
        super.onSlideChanged(oldFragment, newFragment)

    }

    fun ApiCall(
    ) {
        viewModel.hitIntroScreensApi("${session.getToken()}")

        // The observer is tied to this activity's lifecycle. Every successful emission calls
        // addMoreSlides() and appends three more slides.
        viewModel.executeIntroResponse().observe(this,
            Observer<IntroResponse> { response ->

                if (response.success){
                    addMoreSlides()
                }

            })

    }

    /**
     * The new slides follow any slides already added, because AppIntro shows them in the order
     * they are added.
     */
    fun addMoreSlides(){
        addSlide(IntroFragment2())
        addSlide(IntroFragment3())
        addSlide(IntroFragment4())
    }
}
