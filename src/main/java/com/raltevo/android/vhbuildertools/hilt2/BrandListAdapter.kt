/*
 * Drives a RecyclerView that shows one count header row followed by brand rows. The brand data
 * lives in an AsyncListDiffer, so every adapter position is the list index plus one. Callers push
 * whole lists through submitBrands or replace one entry through updateBrand. The differ diffs in
 * the background, reports its changes shifted down by one row, and then the header is refreshed.
 * Binding shows a skeleton or a filled row depending on the item type and wires the tap and like
 * callbacks, while onChange gives a fast scroller the first letter of each row's name.
 */
package com.raltevo.android.vhbuildertools.hilt2

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.configureLottieAnimation
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.playLottieAnimation
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.viewbinding.TextOnlyBinding
import com.raltevo.android.vhbuildertools.viewbinding.TextViewBinding3
import com.raltevo.android.vhbuildertools.viewbinding.TwoPaneBinding
import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.scenes.offers.RecyclerViewFastScroller

/**
 * showHeader picks between two header layouts; both onCreateViewHolder and onBindViewHolder read
 * it and cast to the matching holder, so it is fixed at construction. The two callbacks are
 * nullable, and a null one makes that gesture a no-op.
 */
class BrandListAdapter(
    private val context: Context,
    private val imageResourceLoader: ImageResourceLoader,
    private val onItemClick: ((Int, BrandItem) -> Unit)?,
    private val onLikeToggle: ((BrandItem, Int, Boolean) -> Unit)?,
    private val showHeader: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerViewFastScroller.OnPopupTextUpdate {
    /**
     * The differ holds the brand list only. The header at adapter position 0 is not part of it, so
     * adapter position p maps to list index p - 1.
     * The differ's updates are therefore reported one row lower.
     */
    private val differ = AsyncListDiffer(object : ListUpdateCallback {
        // Example: the differ inserting 2 items at list index 0 becomes rows 1 and 2, leaving the
        // header at row 0 untouched.
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
    }, AsyncDifferConfig.Builder(BrandDiffCallback()).build())

    init {
        // Set during construction because RecyclerView refuses to change stable-id mode once the
        // adapter has observers.
        setHasStableIds(true)
    }

    /**
     * The list the differ last applied; until a submitted list finishes diffing, reads still see
     * the previous one.
     */
    private val currentList: List<BrandItem> get() = differ.currentList

    /**
     * Brand rows take their id from the item's hashCode, the same value the diff callback uses for
     * identity, while the header row always has id 0.
     */
    override fun getItemId(position: Int): Long {
        return if (position > 0) {
            currentList[position - 1].hashCode().toLong()
        } else {
            0
        }
    }

    /**
     * Turns a name's first character into a scroller label, for example 'n' becomes "N" and '7'
     * becomes "#".
     */
    private fun Char.asHeaderLetter(): CharSequence = if (isLetter()) {
        uppercaseChar().toString()
    } else {
        "#"
    }

    /**
     * The like button shows the item's current liked state without animating, then a click flips
     * the state on the item object itself and animates to the new state.
     */
    private fun bindLikeButton(holder: BrandViewHolder, brandItem: BrandItem) {
        holder.heartView.configureLottieAnimation(brandItem.isLiked)

        holder.heartView.setOnSafeClickListener {
            brandItem.toggleLikedState()
            holder.heartView.playLottieAnimation(brandItem.isLiked)
            // Unlike the tap callback, the like callback gets the list index, which is the adapter
            // position minus the header row.
            onLikeToggle?.invoke(brandItem, holder.bindingAdapterPosition - 1, brandItem.isLiked)
            holder.heartView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }

    /**
     * Returns true if current position is a header.
     */
    fun isHeaderPosition(position: Int): Boolean {
        // Only row 0 is the header, whatever the list holds.
        return position == 0
    }

    /**
     * Updates list of brands.
     */
    fun submitBrands(list: List<BrandItem>) {
        // The completion callback runs once the new list is the current one, so the header count
        // it binds matches the list.
        differ.submitList(list) {
            // The header text depends on the list size, which the item diff does not cover, so the
            // header is refreshed once each submitted list is applied.
            notifyItemChanged(0)
        }
    }

    /**
     * Updates an item.
     */
    fun updateBrand(position: Int, brandsItem: BrandItem) {
        // position is a list index, not an adapter position; the copy keeps the differ's current
        // list unmodified until the new list is submitted.
        val list = currentList.toMutableList().apply {
            this[position] = brandsItem
        }

        submitBrands(list)
        // The item is often the bound one changed in place, which the diff can't see, so its row
        // is rebound as well.
        notifyItemChanged(position + 1)
    }

    /**
     * Always one more than the list size for the header, so even an empty list yields one row.
     */
    override fun getItemCount() = currentList.size + READ_MORE_CARD_ITEM_COUNT

    override fun getItemViewType(position: Int) = if (isHeaderPosition(position)) {
        VIEW_TYPE_HEADER
    } else {
        VIEW_TYPE_BRAND
    }

    /**
     * Supplies the fast scroller's popup label; the header row and items that are neither brands
     * nor merchants get an empty label.
     */
    override fun onChange(position: Int): CharSequence {
        return if (isHeaderPosition(position)) {
            ""
        } else {
            val brand = currentList[position - 1]

            when (brand) {
                is BrandItem.AemBrand -> brand.brand.name[0].asHeaderLetter()
                is BrandItem.Merchant -> brand.merchantContent.name[0].asHeaderLetter()
                else -> ""
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no brands, binding is skipped entirely, so the header row keeps whatever it was
        // last bound with.
        if (currentList.isEmpty()) {
            return
        }

        if (isHeaderPosition(position)) {
            // The cast follows the same showHeader flag that chose the layout in
            // onCreateViewHolder, so it matches the created holder.
            val header = if (showHeader) {
                holder as NewCountHeaderViewHolder
            } else {
                holder as CountHeaderViewHolder
            }

            // Exactly one brand selects the singular string and every other size the plural one,
            // for example 3 gives the plural text with "3".
            val text = if (currentList.size != 1) {
                context.getString(StringIds.brandsCountPlural, currentList.size.toString())
            } else {
                context.getString(StringIds.brandsCountSingular, currentList.size.toString())
            }

            if (header is NewCountHeaderViewHolder) {
                header.countView.text = text
            } else {
                (header as CountHeaderViewHolder).countView.text = text
            }

            // Position is 0 here, so this reads the first list entry: a loading placeholder at the
            // top hides the header, and a real brand or merchant shows its count text.
            when (val brandItem = currentList[position]) {
                is BrandItem.Loading -> {
                    header.itemView.hide()
                }

                is BrandItem.AemBrand, is BrandItem.Merchant -> {
                    if (header is NewCountHeaderViewHolder) {
                        header.countView.show()
                    } else {
                        (header as CountHeaderViewHolder).countView.show()
                    }
                }

                else -> {}
            }
        } else {
            val viewHolder = holder as BrandViewHolder

            // Same mapping as position - 1, for example row 1 binds list item 0; a loading item
            // shows the skeleton pane and hides the content pane.
            when (val brandItem = currentList[position - READ_MORE_CARD_ITEM_COUNT]) {
                is BrandItem.Loading -> {
                    viewHolder.skeletonView.show()
                    viewHolder.contentView.hide()
                }

                is BrandItem.AemBrand -> {
                    viewHolder.skeletonView.hide()
                    viewHolder.contentView.show()

                    // The loader gets placeholder and error drawables along with the logo URL and
                    // target view.
                    imageResourceLoader.loadImage(
                        brandItem.brand.logoUrl,
                        viewHolder.logoView,
                        DrawableIds.brandLogoPlaceholder,
                        DrawableIds.brandLogoError
                    )
                    viewHolder.titleView.text = brandItem.brand.name
                    viewHolder.itemView.setOnSafeClickListener {
                        // The click listener receives the adapter position, which is one more than
                        // the list index that the like listener receives.
                        onItemClick?.invoke(viewHolder.bindingAdapterPosition, brandItem)
                    }

                    bindLikeButton(viewHolder, brandItem)
                }

                is BrandItem.Merchant -> {
                    viewHolder.skeletonView.hide()
                    viewHolder.contentView.show()

                    imageResourceLoader.loadImage(
                        brandItem.merchantContent.logo, viewHolder.logoView,
                        DrawableIds.brandLogoPlaceholder,
                        DrawableIds.brandLogoError
                    )
                    viewHolder.titleView.text = brandItem.merchantContent.name
                    // As with brands, the tap callback receives the adapter position rather than
                    // the list index.
                    viewHolder.itemView.setOnSafeClickListener {
                        onItemClick?.invoke(viewHolder.bindingAdapterPosition, brandItem)
                    }

                    bindLikeButton(viewHolder, brandItem)
                }
            }
        }
    }

    /**
     * The view type decides between header and brand layouts, and for the header showHeader
     * further decides between the two header bindings.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == VIEW_TYPE_HEADER) {
            if (showHeader) {
                NewCountHeaderViewHolder(TextViewBinding3.inflate(inflater, parent, false))
            } else {
                CountHeaderViewHolder(TextOnlyBinding.inflate(inflater, parent, false))
            }
        } else {
            BrandViewHolder(TwoPaneBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Header used when showHeader is true; it exposes only the count text view.
     */
    inner class NewCountHeaderViewHolder(headerView: TextViewBinding3) :
        RecyclerView.ViewHolder(headerView.rootView) {
        val countView: TextView = headerView.textView
    }

    inner class CountHeaderViewHolder(headerView: TextOnlyBinding) :
        RecyclerView.ViewHolder(headerView.rootView) {
        val countView: TextView = headerView.textView
    }

    /**
     * One row holds two panes: the first has the logo, title and heart animation, and the second
     * is the skeleton shown while an item loads.
     */
    inner class BrandViewHolder(binding: TwoPaneBinding) : RecyclerView.ViewHolder(binding.root) {
        val contentView: View = binding.firstPane.rootView
        val skeletonView: View = binding.secondPane.root
        val logoView: ImageView = binding.firstPane.iconImage
        val titleView: TextView = binding.firstPane.messageText
        val heartView: LottieAnimationView = binding.firstPane.animationView
    }

    // DiffUtil callback for efficient list updates
    private class BrandDiffCallback : DiffUtil.ItemCallback<BrandItem>() {
        /**
         * Equal hashCodes make two items the same entry, so an item whose hash changes is treated
         * as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: BrandItem, newItem: BrandItem): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * A changed name or logo with an unchanged liked flag produces no change event, which is
         * why updateBrand rebinds the row explicitly.
         */
        override fun areContentsTheSame(oldItem: BrandItem, newItem: BrandItem): Boolean {
            // Only the liked state is compared.
            return oldItem.isLiked == newItem.isLiked
        }
    }

    companion object {
        /**
         * Number of rows ahead of the brands, used as the offset between list indices and adapter
         * positions.
         */
        private const val READ_MORE_CARD_ITEM_COUNT = 1

        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_BRAND = 1
    }
}
