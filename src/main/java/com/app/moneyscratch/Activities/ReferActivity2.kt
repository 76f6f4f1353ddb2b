/*
 * Shows the activity_refer layout as a screen whose only wired control is a back button.
 */
package com.app.moneyscratch.Activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.app.moneyscratch.R

class ReferActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer)

        val back = findViewById<ImageView>(R.id.fab_back)
        back.setOnClickListener {
            // Back navigation is requested first, so the log entry is written after onBackPressed
            // returns.
            onBackPressed()
            Log.e("REFER __ ", "ACT")

        }
    }
}
