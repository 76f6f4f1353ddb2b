// Intro slide for IntroFunnel/WelcomeActivity: the placeholder art of slide 2, without text.
package com.example.appintrosliderkotlin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.moneyscratch.R

class IntroFragment2 : Fragment() {

    /**
     * The null is the slide's text, so this slide shows only its art from intro_2.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        introSlide(inflater, container, null, R.drawable.intro_2)
}
