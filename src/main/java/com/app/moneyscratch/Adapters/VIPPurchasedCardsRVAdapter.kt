/*
 * Shows the user's purchased VIP cards in a RecyclerView, one vip_purchased_item row per
 * PurchasedResponseData in mValues. onCreateViewHolder inflates a row, and the ViewHolder looks up
 * its views once in init. onBindViewHolder then calls setData, which rewrites the text, image and
 * lock overlay every time, because rows are reused for other items. A tap on a row passes the
 * holder's last bound item to the optional ItemListener.
 */
package com.app.moneyscratch.Adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.moneyscratch.R
import com.app.moneyscratch.VIPCards.Prchased.PurchasedResponseData
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import java.text.DecimalFormat
import java.text.NumberFormat

class VIPPurchasedCardsRVAdapter (
    var mContext : Context,
    var mValues :List<PurchasedResponseData>,
    protected var mListener: ItemListener?
) : RecyclerView.Adapter<VIPPurchasedCardsRVAdapter.ViewHolder>(){

    interface ItemListener {
        fun onItemClick(item: PurchasedResponseData?)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes mValues directly; getItemCount reports the same list's size, so
        // positions stay within its bounds.
        holder.setData(mValues.get(position))
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.vip_purchased_item,parent,false)
        return ViewHolder(v)
    }

    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v),
        View.OnClickListener {
        var textViewWin: TextView
        var textViewRisk: TextView
        var textViewPurchasedLeft: TextView
        var imageView: RoundedImageView
        var item: PurchasedResponseData?=null
        var viplocked: ConstraintLayout

        init {
            v.setOnClickListener(this)
            textViewWin = v.findViewById(R.id.textViewPurchasedCard)
            textViewRisk = v.findViewById(R.id.textViewPurchasedRiskCoins)
            textViewPurchasedLeft = v.findViewById(R.id.textViewPurchasedLeft)
            imageView = v.findViewById(R.id.imageViewPurchasedCard)
            viplocked = v.findViewById(R.id.vip_purchased_hide)
        }

        @SuppressLint("SetTextI18n")
        fun setData(item: PurchasedResponseData){

            // "#,###" groups thousands and drops decimals, so 12500 shows as 12,500 where the
            // locale uses commas.
            val decimalFormat = DecimalFormat("#,###")
            val nf = NumberFormat.getNumberInstance()

            nf.minimumFractionDigits = 2
            nf.maximumFractionDigits = 2
            val riskAmount = decimalFormat.format(item.coin_risked)

            this.item = item
            // vipcard is force-unwrapped here and in the Glide call, so an item with a null
            // vipcard throws during binding.
            textViewWin.text = "Win$"+item.vipcard!!.win_in_amount.toString()
            textViewRisk.text = "Costs "+ riskAmount +" Coins"
            textViewPurchasedLeft.text = decimalFormat.format(item.entry_left)+" Cards left"
            Glide.with(mContext).load(item.vipcard!!.image_path).into(imageView)

            // Only the exact string "Y" shows the overlay, and any other value, null included,
            // hides it. Both branches are needed because a recycled holder may still show a
            // previous item's visibility.
            if (item.locked == "Y"){
                viplocked.visibility = View.VISIBLE
            }else{
                viplocked.visibility = View.GONE
            }
        }

        override fun onClick(view: View) {
            // item stays null until setData first runs, so the listener can receive null.
            if (null != mListener) {
                mListener!!.onItemClick(item)
            }
        }
    }
}
