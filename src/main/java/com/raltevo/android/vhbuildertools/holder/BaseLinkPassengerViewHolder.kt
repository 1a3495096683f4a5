package com.raltevo.android.vhbuildertools.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.linkbooking3.PassengerListAdapter

/**
 * A holder of the link-booking passenger list, bound to its row, its position and the adapter.
 */
abstract class BaseLinkPassengerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T, position: Int, adapter: PassengerListAdapter)
}
