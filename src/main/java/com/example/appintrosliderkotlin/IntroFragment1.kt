// Intro slides for IntroFunnel/WelcomeActivity, written from its calls: IntroFragment1 shows the slide text it is
// given and the placeholder art of its slide number ("1".."4").
package com.example.appintrosliderkotlin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.moneyscratch.R

class IntroFragment1(private val title: String, private val slideNo: String) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Any slide number other than "2", "3" or "4" falls back to the first image.
        val image = when (slideNo) {
            "2" -> R.drawable.intro_2
            "3" -> R.drawable.intro_3
            "4" -> R.drawable.intro_4
            else -> R.drawable.intro_1
        }
        // The title is never null here, so the text view always shows.
        return introSlide(inflater, container, title, image)
    }
}

/** Inflates the slide layout with [image] and, when given, [text]. */
internal fun introSlide(inflater: LayoutInflater, container: ViewGroup?, text: String?, image: Int): View {
    // attachToRoot is false because the fragment manager adds the returned view itself.
    val view = inflater.inflate(R.layout.intro_fragment, container, false)
    view.findViewById<ImageView>(R.id.intro_image).setImageResource(image)
    val textView = view.findViewById<TextView>(R.id.intro_text)
    // A null text hides the view, leaving only the image.
    if (text == null) textView.visibility = View.GONE else textView.text = text
    return view
}
