/*
 * Shows SettingItem rows in a RecyclerView, each inflated from ImageStripBinding with a caption, a
 * left icon and a right badge image. bind copies the title, icon, text colour and badge visibility
 * onto a row, and sets a click that reports the row's position and badge flag. updateItems
 * replaces both the list and the listener, then redraws every row.
 */
package com.raltevo.android.vhbuildertools.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.viewbinding.ImageStripBinding

internal class SettingsAdapter(
    private var items: List<SettingItem>,
    private var listener: OnSettingClickListener? = null
) : RecyclerView.Adapter<SettingsAdapter.SettingViewHolder>() {

    interface OnSettingClickListener {
        fun onItemClick(position: Int, showNewBadge: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val binding = ImageStripBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = items[position]
        if (item != null) {
            holder.bind(position, item)
        }
    }

    inner class SettingViewHolder(itemView: ImageStripBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val titleView: TextView = itemView.caption
        private val iconView: ImageView = itemView.leftImage
        private val badgeView: ImageView = itemView.rightImage

        fun bind(position: Int, item: SettingItem) {
            titleView.text = item.title
            iconView.setImageDrawable(item.iconDrawable)
            titleView.setTextColor(item.colorRes)

            if (item.showNewBadge) {
                badgeView.show()
            } else {
                badgeView.hideInvisible()
            }

            itemView.setOnClickListener {
                // The listener is read when the click happens, so a listener passed to updateItems
                // also reaches rows bound before it.
                listener?.onItemClick(position, item.showNewBadge)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(newItems: List<SettingItem>, listener: OnSettingClickListener?) {
        this.items = newItems
        this.listener = listener
        // With no diff between the old and new lists, every row is marked changed and rebound.
        notifyDataSetChanged()
    }
}
