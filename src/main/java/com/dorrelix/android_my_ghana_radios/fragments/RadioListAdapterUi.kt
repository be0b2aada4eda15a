/*
 * Binds a fixed station list to the platform's two-line list item and forwards taps to a listener
 * that may be set at any time. The listener is held in a lateinit field and read only by the click
 * handler. That handler checks isInitialized first, so taps made before setOnItemClickListener do
 * nothing instead of throwing.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList

/**
 * The player screen's station list: name and location of each station; a tap hands the station to
 * the item click listener.
 */
class RadioListAdapterUi(private val stations: List<NeutralRadioList>) :
    RecyclerView.Adapter<RadioListAdapterUi.ViewHolder>() {

    private lateinit var onItemClick: (NeutralRadioList?) -> Unit

    /** True once an item click listener is set. */
    val isInitialized: Boolean get() = this::onItemClick.isInitialized

    fun setOnItemClickListener(listener: (NeutralRadioList?) -> Unit) {
        onItemClick = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The built-in simple_list_item_2 layout supplies the text1 and text2 views, so no app layout
     * is needed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val station = stations[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = station.name
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = station.location
        /**
         * The station is captured at each bind, so a recycled row reports the station it was last
         * bound to.
         */
        holder.itemView.setOnClickListener {
            if (isInitialized) onItemClick(station)
        }
    }

    override fun getItemCount() = stations.size
}
