/*
 * Shows a list of title and subtitle text pairs in a RecyclerView, with one TextPairBinding row
 * per pair. The whole list is replaced through setItems, and each row's title bottom padding
 * depends on whether that row has a subtitle.
 */
package com.raltevo.android.vhbuildertools.contactdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.datetime.dpToPx
import com.raltevo.android.vhbuildertools.viewbinding.TextPairBinding

class ContactItemAdapter(private var items: List<Pair<String?, String?>>) :
    RecyclerView.Adapter<ContactItemAdapter.ContactItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactItemViewHolder =
        ContactItemViewHolder(TextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ContactItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<Pair<String?, String?>>) {
        this.items = items
        // Replaces the list and redraws every row, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    inner class ContactItemViewHolder(itemView: TextPairBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val titleView: TextView = itemView.label
        private val subtitleView: TextView = itemView.value
        /**
         * Captured once when the holder is created, so a recycled row can get its original padding
         * back after a subtitle row changed it.
         */
        private val defaultTitleBottomPadding: Int = titleView.paddingBottom

        fun bind(title: Pair<String?, String?>) {
            titleView.text = title.first

            // Subtitle text and the 80.dpToPx() bottom padding under the title are set only when a
            // subtitle is present. Otherwise both are cleared back to their defaults.
            if (!title.second.isNullOrEmpty()) {
                subtitleView.text = title.second

                // setPadding also sets the left, top and right padding to zero, whatever they were
                // in the layout.
                titleView.setPadding(0, 0, 0, 80.dpToPx())
            } else {
                subtitleView.text = null

                // Needed because holders are recycled, and this row may earlier have shown a
                // subtitle with the larger padding.
                titleView.setPadding(0, 0, 0, defaultTitleBottomPadding)
            }
        }
    }
}
