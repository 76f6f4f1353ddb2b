/*
 * Turns a list of DrawerModel entries into RecyclerView rows: onCreateViewHolder inflates lv_item,
 * and onBindViewHolder copies each entry's name and image resource into the row's title and icon
 * views. The adapter has no click handling of its own.
 */
package com.app.moneyscratch.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.moneyscratch.Models.DrawerModel
import com.app.moneyscratch.R

class DrawerAdapter (private val context: FragmentActivity?, internal var arrayList: ArrayList<DrawerModel>) : RecyclerView.Adapter<DrawerAdapter.ViewHolder>(){
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var title:TextView = itemView.findViewById(R.id.name)
        var ivicon:ImageView = itemView.findViewById(R.id.ivicon)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = inflater.inflate(R.layout.lv_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.title.text = arrayList[position].name
        holder.ivicon.setImageResource(arrayList[position].image)

    }



    /**
     * The count is read from arrayList on each call, so a caller that changes or replaces the list
     * must call a notify method before the rows refresh.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

}
