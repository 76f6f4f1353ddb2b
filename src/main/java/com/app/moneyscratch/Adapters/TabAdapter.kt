/*
 * Shows a row of tabs from TabModel entries and tracks which one is selected. A tap passes the
 * tapped model to onItemClick and clears the default flag. It then sets isClicked on the first two
 * entries, true only for the tapped one, and redraws every row. onBindViewHolder turns isClicked
 * into the row's selected state, except that while default is still true the first tab is drawn
 * unselected.
 */
package com.app.moneyscratch.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.moneyscratch.Models.TabModel
import com.app.moneyscratch.R

class TabAdapter(private val context: FragmentActivity?, internal var arrayList: ArrayList<TabModel>) :
    RecyclerView.Adapter<TabAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var onItemClick: ((TabModel) -> Unit)? = null
    /**
     * Stays true until the first tap; while true, row 0 is drawn unselected whatever its isClicked
     * value is.
     */
    var default:Boolean = true

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      var title:TextView = itemView.findViewById(R.id.tabName)
        var icon:ImageView = itemView.findViewById(R.id.tabIcon)

        init {
            itemView.setOnClickListener (object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // A row tapped before the list has laid out again has no position yet.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    // If the list has shrunk since this row was bound, the callback is skipped,
                    // but the selection update below still runs.
                    if (arrayList.size>0 && adapterPosition<arrayList.size)
                    {
                        onItemClick?.invoke(arrayList[adapterPosition])
                    }
                    default = false
                    val lastIndex = arrayList.size-1
                    // only the first two tabs keep a selected state
                    for(i in 0..lastIndex){
                        if (i  < 2)
                        {
                            if (i == adapterPosition)
                            {
                                arrayList[i].isClicked = true
                            }
                            else
                            {
                                arrayList[i].isClicked = false
                            }

                        }
                    }
                    // Rebinds every row so the new isClicked values and the cleared default flag
                    // both show.
                    notifyDataSetChanged()
                }
            })
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflater.inflate(com.app.moneyscratch.R.layout.top_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var value:Boolean

        if (position == 0 && default ==true)
        {
            value =false
        }
        else
        {
            value = arrayList[position].isClicked
        }
        holder.itemView.isSelected = value
        holder.title.text=arrayList[position].name
        holder.icon.setImageResource(arrayList[position].image)
    }
}
