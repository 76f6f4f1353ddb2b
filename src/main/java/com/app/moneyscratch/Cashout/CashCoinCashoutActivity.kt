/*
 * Lets the user choose between withdrawing from the cash balance and from the coin balance. The
 * payment_method extra received from the launching intent is forwarded unchanged to whichever
 * screen is chosen. The back button returns to the previous screen.
 */
package com.app.moneyscratch.Cashout

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.app.moneyscratch.R

class CashCoinCashoutActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Read from the launching intent and passed on under the same extra name, so a null value
     * reaches the next screen as null.
     */
    var payment_method: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cashcoin_activity)
        payment_method = intent.getStringExtra("payment_method")
        addListeners()
    }

    private fun addListeners() {
        val img_back: ImageView =findViewById<ImageView>(R.id.fab_back_cashcoin)
        img_back.setOnClickListener(this)

        val btn_cash_bal: Button =findViewById<Button>(R.id.btn_cash_bal)
        btn_cash_bal.setOnClickListener(this)
        val btn_coin_bal: Button =findViewById<Button>(R.id.btn_coin_bal)
        btn_coin_bal.setOnClickListener(this)

    }
    /**
     * on click listener
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //on tap back button
            R.id.fab_back_cashcoin-> {
                onBackPressed()
            }
            // The cash option opens the screen where the user enters a withdrawal amount.
            R.id.btn_cash_bal -> {
                val intent = Intent(baseContext, CashCoinAvailableCashoutActivity::class.java)
                intent.putExtra("payment_method",payment_method)
                startActivity(intent)
            }
            // The coin option opens CoinCashoutActivity with the same payment method extra.
            R.id.btn_coin_bal -> {
                val intent = Intent(this, CoinCashoutActivity::class.java)
                intent.putExtra("payment_method",payment_method)
                startActivity(intent)
            }
        }
    }

}
