/*
 * Lists VIP cards from CardList entries, each row showing the win amount, coin cost, cards left
 * and an image loaded with Glide. The adapter holds one isLocked flag, which decides whether every
 * row shows the vip_set_hide overlay. On a tap, that flag is passed to ItemListener along with the
 * card. Each ViewHolder keeps the item from its last bind so that its click handler can report it.
 */
package com.app.moneyscratch.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.moneyscratch.R
import com.app.moneyscratch.VIPCards.Response.CardList
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import java.text.DecimalFormat
import java.text.NumberFormat

class VIPCardsRecyclerViewAdapter (var mContext: Context, var mValues: List<CardList>, protected var mListener: ItemListener?,var isLocked:Boolean):
RecyclerView.Adapter<VIPCardsRecyclerViewAdapter.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder?.setData(mValues.get(position))
    }
    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.vip_card_set,parent,false)
        return ViewHolder(view)
    }

    inner class ViewHolder(v: View)  : RecyclerView.ViewHolder(v), View.OnClickListener
    {

        var textView: TextView = v.findViewById<TextView>(R.id.textViewCard)
        var textViewCardCoins: TextView = v.findViewById<TextView>(R.id.textViewCardCoins)
        var textViewLeft: TextView = v.findViewById<TextView>(R.id.textViewLeft)
        var imageView: ImageView = v.findViewById<RoundedImageView>(R.id.imageViewCard)
        var viplocked: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.vip_set_hide)
        // Set by setData on each bind; it is null until the holder is first bound, which is why
        // onClick passes a nullable card.
        var item:CardList?=null

        init {
            v.setOnClickListener(this)
        }


        fun setData(item: CardList)
        {
            // Groups thousands with no fraction digits, so 12500 becomes 12,500 under a locale
            // that uses commas for grouping.
            val decimalFormat = DecimalFormat("#,###");
            var formatter = NumberFormat.getNumberInstance()
            formatter.setMinimumFractionDigits(2);
            formatter.setMaximumFractionDigits(2);
            val costcoins =  decimalFormat.format(item.risk_coins);
            this.item = item
            textView.text = "Win$" + item.win_in_amount
            textViewCardCoins.text = "Costs "+costcoins+ " Coins"
            textViewLeft.text = decimalFormat.format(item.entry_left) +" Cards left"
            // Glide ties the request to the target view, so rebinding a recycled row replaces any
            // image load still pending for it.
            Glide.with(mContext).load(item.image_path).into(imageView)
            // The flag belongs to the adapter, not to the card, so all rows show the overlay or
            // none do.
            if (isLocked == true)
            {
                viplocked.visibility = View.VISIBLE
            }
            else{
                viplocked.visibility = View.GONE
            }
        }


        // Reports the card from the last bind together with the adapter-wide lock flag, and does
        // nothing when no listener is set.
        override fun onClick(view: View) {
            if (mListener != null) {
                mListener?.onItemClick(
                    item, isLocked
                    )
            }
        }

    }

    /**
     * The host implements this to react to a card tap, receiving the card and whether the set is
     * locked.
     */
    interface ItemListener
        {
            fun onItemClick(item: CardList?, isLocked:Boolean)
             }


}
