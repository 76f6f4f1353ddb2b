/*
 * Shows the user's purchased VIP cards in a two-column grid and reacts to taps and purchases. On
 * view creation it injects the view-model factory, sends the purchased-list request with the
 * session token and observes the list LiveData. Each successful emission rebuilds the adapter,
 * with this fragment as the item listener. A tap either shows a locked-card dialog or opens the
 * scratch screen. purchaseCard sends a purchase and shows a success or failure alert.
 */
package com.app.moneyscratch.VIPCards.Prchased

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.moneyscratch.Adapters.VIPPurchasedCardsRVAdapter
import com.app.moneyscratch.App
import com.app.moneyscratch.R
import com.app.moneyscratch.ScratchModule.VIP.VIPScratchActivity
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import com.app.moneyscratch.repository.ViewModelFactory

import javax.inject.Inject

class VIPPurchasedFregment : Fragment(), VIPPurchasedCardsRVAdapter.ItemListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MoneyScratchViewModel
    lateinit var session: Session
    private var cardAdapter: VIPPurchasedCardsRVAdapter? = null
    lateinit var recyclerView: RecyclerView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.vip_purchased_freg, container, false)
        recyclerView = rootView.findViewById(R.id.vip_purchased_card_recyclerview)
        session = Session(context!!.applicationContext)
        (context!!.applicationContext as App).getComponent().injectVIPPuchasedCard(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoneyScratchViewModel::class.java)
        // The request goes out before observing; LiveData hands its latest value to an observer
        // once it becomes active, so an early reply is still seen.
        viewModel.hitgetVIPPurchasedListAPI(session.token.toString())
        // Observer is tied to the view's lifecycle, so it goes with the view it fills.
        viewModel.executeVIPPurchasedListResponse().observe(viewLifecycleOwner, Observer<PurchasedListResponse> { response ->
            if (response.success) {
                // A success response must carry data, because each data!! throws on null. The
                // no-data text is only ever hidden here, so it stays visible for an empty list.
                if (!response.data!!.isNullOrEmpty() && response.data!!.size > 0) {
                    view!!.findViewById<TextView>(R.id.textNoData).visibility = View.GONE
                }
                if (response.data!!.isNotEmpty()) {
                    Log.e("VIP PUR ", response.data!!.get(0).locked.toString())
                }
                // Passing this fragment as the listener routes card taps to onItemClick.
                val adapter = VIPPurchasedCardsRVAdapter(context!!, response.data!!, this@VIPPurchasedFregment)
                recyclerView.adapter = adapter
                val layoutManager = GridLayoutManager(context, 2)
                recyclerView.layoutManager = layoutManager
            }


        })
        return rootView
    }

    /**
     * The observer of an earlier call is removed first, so each response is shown once.
     */
    fun purchaseCard(id: Int) {

        viewModel.hitVIPPurchaseAPI(session.token.toString(), id)
        viewModel.executeVIPPurchaseResponse().removeObservers(this)
        // The owner here is the fragment itself, not its view as with the list observer.
        viewModel.executeVIPPurchaseResponse().observe(this, Observer<com.app.moneyscratch.VIPCards.Response.VIPPurchaseResponse> { response ->
            if (response.success) {

                Alert(true)

            } else if (response.error != null) {

                Alert(false)
                // Clearing error on the response object means a later redelivery of that same
                // object, with success false and no error, shows no alert.
                response.error = null


            }

        })


    }


    /**
     * Any failure that reaches here is reported as low coin balance. The dialog can only be closed
     * with Ok, whose empty handler just lets it dismiss.
     */
    private fun Alert(isSuccess: Boolean) {
        var message: String
        if (isSuccess) {
            message = "Successfully Purchased"
        } else {
            message = "Insufficient coin balance"
        }

        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Ok") { dialog, id ->
            }
        builder.show()
    }

    override fun onItemClick(item: PurchasedResponseData?) {
        // A null item throws at item!!. Any locked value other than Y, null included, opens the
        // scratch screen.
        if (item!!.locked.equals("Y")) showWithOk(
            context!!,
            "This card is not available yet.You'll receive an alert when the card is available."
        )
        else {
            var intent = Intent(context, VIPScratchActivity::class.java)
            // This is the purchase record's id, not vcard_id.
            intent.putExtra("id", item.id)
            context!!.startActivity(intent);
        }


    }

    fun showWithOk(context: Context, message: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null)
        val btnOk: Button = view.findViewById(R.id.btn_dialog_ok)
        val btnClose: ImageView = view.findViewById(R.id.img_close)
        val etContent: TextView = view.findViewById(R.id.et_content)
        btnClose.visibility = View.GONE
        etContent.text = message
        val dialog = Dialog(context)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        btnOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // The size comes from screen pixels after show(). On a 1080×1920 screen the dialog becomes
        // 864×576, which is 80% by 30%.
        val params = dialog.window!!.attributes
        params.width = (width * 0.8).toInt()
        params.height = (height * 0.3).toInt()
        // Taps outside do not close it, and the close icon is hidden, so Ok is the visible way
        // out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = params


    }

}
