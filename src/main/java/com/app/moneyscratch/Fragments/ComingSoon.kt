/*
 * Shows only a static layout and has no state or logic.
 */
package com.app.moneyscratch.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.moneyscratch.R

/**
 * Placeholder for a section that is not available yet.
 */
class ComingSoon : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.coming_soon, container, false)
    }
}
