/*
 * Adapts a list of LinkPassengerType items to a RecyclerView. LinkBookingAdapterDelegate picks
 * each row's view type through the item's accept call and then creates the matching holder.
 */
package com.raltevo.android.vhbuildertools.linkbooking3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingAdapterDelegate
import com.raltevo.android.vhbuildertools.holder.BaseLinkPassengerViewHolder
import com.raltevo.android.vhbuildertools.linkpassenger.LinkPassengerType as PassengerListVisitor

class PassengerListAdapter(
    private var items: ArrayList<PassengerListVisitor>,
    private val typeFactory: LinkBookingAdapterDelegate
) : RecyclerView.Adapter<BaseLinkPassengerViewHolder<PassengerListVisitor>>() {

    fun getItems() = items

    override fun onBindViewHolder(holder: BaseLinkPassengerViewHolder<PassengerListVisitor>, position: Int) {
        // Binding passes the adapter itself along with the item and its position.
        items[position]
            .run { holder.bind(this, position, this@PassengerListAdapter) }
    }

    override fun getItemViewType(position: Int): Int = items[position].accept(typeFactory)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseLinkPassengerViewHolder<PassengerListVisitor> =
        typeFactory.createViewHolder(viewType, parent) as BaseLinkPassengerViewHolder<PassengerListVisitor>

    override fun getItemCount(): Int = items.size
}
