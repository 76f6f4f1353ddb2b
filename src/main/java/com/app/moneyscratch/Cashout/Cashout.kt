/*
 * Fragment that shows the two payout options. Tapping the paypal or amazon image opens
 * CashoutLoginActivity, with "payment_method" set to "paypal" or "amazon". Click listeners are
 * attached only after the fragment's view exists.
 */
package com.app.moneyscratch.Cashout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.app.moneyscratch.R

class Cashout : Fragment(), View.OnClickListener {
    /**
     * Holds the layout inflated in onCreateView, which is also returned as the fragment's view.
     */
    private lateinit var views: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because view is non-null only after onCreateView has
        // returned the layout, and addListeners asserts it with !!.
        addListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        views = inflater.inflate(R.layout.cashout_frag, container, false)

        return views
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Each image id maps to a fixed payment method string that is passed to the login
            // screen.
            R.id.img_paypal -> {
                val intent = Intent(context, CashoutLoginActivity::class.java)
                intent.putExtra("payment_method","paypal")
                startActivity(intent)
            }
            R.id.img_amazon -> {
                val intent = Intent(context, CashoutLoginActivity::class.java)
                intent.putExtra("payment_method","amazon")
                startActivity(intent)
            }
        }
    }

    private fun addListeners() {
        val  img_paypal:ImageView=view!!.findViewById<ImageView>(R.id.img_paypal)
        img_paypal.setOnClickListener(this)
        val  img_amazon:ImageView=view!!.findViewById<ImageView>(R.id.img_amazon)
        img_amazon.setOnClickListener(this)




    }
}
