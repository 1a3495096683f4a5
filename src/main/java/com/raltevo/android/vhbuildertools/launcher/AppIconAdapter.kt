/*
 * Shows a list of AppIconItem entries in a RecyclerView, either as header rows or as icon cards. A
 * list passed to submitList goes to an AsyncListDiffer, which diffs it against the current list
 * and notifies this adapter. From then on, every count, view type and bind reads
 * differ.currentList. getItemViewType picks the layout from the item's type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills it in. Taps on unlocked cards reach
 * the listener as an adapter position.
 */
package com.raltevo.android.vhbuildertools.launcher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.viewbinding.ProfileCardBinding
import com.raltevo.android.vhbuildertools.viewbinding.SimpleRowBinding
import com.google.android.material.imageview.ShapeableImageView

class AppIconAdapter(
    private val resource: ResourceProvider,
    private var listener: OnItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The differ compares each new list with ItemDiffCallback and sends the resulting updates to
     * this adapter, so the adapter's data is whatever list the differ last applied.
     */
    private val differ = AsyncListDiffer<AppIconItem>(this, ItemDiffCallback())

    fun submitList(list: List<AppIconItem?>) {
        differ.submitList(list)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact string "header" gives a header row. Any other type, for example "app", is
        // drawn as a card.
        return if (differ.currentList[position].type == "header") {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the holder's own view type, so the cast always matches the holder that
        // onCreateViewHolder built for that type.
        when (holder.itemViewType) {
            TYPE_ITEM -> {
                val currentItem = differ.currentList[position]
                (holder as ItemViewHolder).bindItem(position, currentItem)
            }

            TYPE_HEADER -> {
                val headerItem = differ.currentList[position]
                val headerViewHolder = holder as HeaderViewHolder
                headerViewHolder.bind(headerItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ITEM inflates a header row.
        return if (viewType == TYPE_ITEM) {
            val binding =
                ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        } else {
            val binding =
                SimpleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(binding)
        }
    }

    /**
     * Both checks compare hashCode, which AppIconItem builds from all six fields. Changing any
     * field, such as isSelected, therefore makes the old and new entries count as different items
     * rather than as one changed item.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<AppIconItem>() {
        public override fun areItemsTheSame(oldItem: AppIconItem, newItem: AppIconItem): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        public override fun areContentsTheSame(oldItem: AppIconItem, newItem: AppIconItem): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    inner class ItemViewHolder(itemView: ProfileCardBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val titleView: TextView = itemView.titleText
        private val descriptionView: TextView = itemView.subtitleText
        private val appIconView: ShapeableImageView = itemView.avatar
        private val checkView: ImageView = itemView.badge
        /**
         * Captured once when the holder is created, so a recycled holder last bound to a locked
         * item can be put back to the layout's own colors.
         */
        private val defaultTitleColors = titleView.textColors
        private val defaultDescriptionColors = descriptionView.textColors

        fun bindItem(position: Int, item: AppIconItem) {
            titleView.text = item.title
            descriptionView.text = item.description

            if (item.isLocked == true) {
                // The locked color comes from ResourceProvider.getInteger and is applied as a
                // color int to both texts.
                titleView.setTextColor(resource.getInteger(AppColors.lockedColor))
                descriptionView.setTextColor(resource.getInteger(AppColors.lockedColor))

            } else {
                titleView.setTextColor(defaultTitleColors)
                descriptionView.setTextColor(defaultDescriptionColors)
            }
            appIconView.setImageDrawable(item.appDrawable)
            if (item.isSelected) {
                checkView.show()
            } else {
                checkView.hideInvisible()
            }

            // Locked cards get their listener cleared, because a recycled holder would otherwise
            // keep the listener from the item it showed before.
            if (!item.isLocked) {
                // The lambda reports the position passed to bindItem when the card was bound.
                itemView.setOnClickListener { view: View? ->
                    this.handleItemClick(
                        position
                    )
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }

        private fun handleItemClick(position: Int) {
            // Nothing happens while listener is null.
            listener?.onItemClick(position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class HeaderViewHolder(itemView: SimpleRowBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val titleView: TextView = itemView.label

        fun bind(item: AppIconItem) {
            titleView.text = item.title
        }
    }

    companion object {
        /**
         * getItemViewType returns these values and RecyclerView passes them back to
         * onCreateViewHolder.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1

        const val GRID_SPAN_COUNT: Int = 8

    }
}
