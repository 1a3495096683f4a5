package com.raltevo.android.vhbuildertools.offers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.viewbinding.OfferCardBinding
import com.raltevo.android.vhbuildertools.viewbinding.TextViewBinding
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.OfferCardView

/**
 * @param context - context require for adapter
 * @param imageResourceLoader - loader for offer images
 * @param noHeader - if true - header item invisible
 * @param onItemClick - listener of card itemView click
 */
internal class OffersAdapter(
    private val context: Context,
    private val imageResourceLoader: ImageResourceLoader,
    private val noHeader: Boolean = false,
    private val onItemClick: ((Int, Int, OfferContainer) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set through setClickListener and invoked only from cards bound by bindOffer. It is separate
     * from onItemClick, which every card row's itemView gets.
     */
    private var clickListener: ((Int, Int, OfferContainer.AemOfferContainerItem) -> Unit)? = null

    /**
     * Always the differ's latest list, so sizes and indices follow the last submitList once its
     * diff has been applied.
     */
    private val currentItems: List<OfferContainer>
        get() = differ.currentList

    /**
     * With a header, adapter position 0 is the header and item i sits at adapter position i + 1.
     */
    private fun isHeaderPosition(position: Int) = position == 0 && !noHeader

    /**
     * inflate Offer Card and bind to offer item
     * @param offer: [Offer] item
     * @param holder: [OfferViewHolder] instance
     */
    private fun bindOffer(offer: Offer, holder: OfferViewHolder) {
        holder.offerCard.bindOffer(offer, imageResourceLoader, noHeader) {
            clickListener?.invoke(currentItems.size, holder.bindingAdapterPosition, OfferContainer.AemOfferContainerItem(offer))
        }
    }

    /**
     * inflate Offer Card and bind to merchant item
     * @param merchant: [Merchant] item
     * @param holder: [OfferViewHolder] instance
     */
    private fun bindMerchant(merchant: Merchant, holder: OfferViewHolder) {
        holder.offerCard.bindMerchant(merchant, imageResourceLoader)
    }

    fun setClickListener(clickListener: (Int, Int, OfferContainer.AemOfferContainerItem) -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * The header adds one row even when the list is empty. Example: 3 offers give 4 rows with a
     * header and 3 with noHeader.
     */
    override fun getItemCount(): Int {
        return if (!noHeader) currentItems.size + 1 else currentItems.size
    }

    /**
     * Must agree with the viewType check in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // return zero for header
        return if (!isHeaderPosition(position)) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A header row exists even with no items, and the indexing below would throw on an empty
        // list.
        if (currentItems.isEmpty()) return // disable binding on empty list
        if (isHeaderPosition(position)) {
            // bind header
            val headerHolder = (holder as HeaderViewHolder)
            // The plural string is used for every count other than one.
            val header = if (currentItems.size != 1) {
                context.getString(StringIds.bonusOffersCountPlural, currentItems.size.toString())
            } else {
                context.getString(StringIds.bonusOffersCountSingle, currentItems.size.toString())
            }
            headerHolder.countView.text = header

            // The header's count visibility follows the type of the first item; it is hidden while
            // that item is Loading.
            when (val item = currentItems[position]) {
                is OfferContainer.Loading -> headerHolder.countView.hide()
                is OfferContainer.AemOfferContainerItem -> headerHolder.countView.show()
                is OfferContainer.EStoreOfferContainerItem -> headerHolder.countView.show()
                OfferContainer.LikeMoreBrands.LikeMore -> Unit
            }

            return
        }

        // bind card
        val offerHolder = (holder as OfferViewHolder)
        // select offer item (offer could be by zero)
        val offer = if (!noHeader) currentItems[position - 1] else currentItems[position]
        when (offer) {
            is OfferContainer.Loading -> {
                // Loading rows show the placeholder view instead of the card.
                offerHolder.contentView.show()
                offerHolder.offerCard.hide()
            }
            is OfferContainer.AemOfferContainerItem -> {
                offerHolder.contentView.hide()
                offerHolder.offerCard.show()
                bindOffer(offer.offer, offerHolder)
            }
            is OfferContainer.EStoreOfferContainerItem -> {
                offerHolder.contentView.hide()
                offerHolder.offerCard.show()
                bindMerchant(offer.merchantOffer, offerHolder)
            }
            is OfferContainer.LikeMoreBrands.LikeMore -> Unit
        }
        //  set listener of card view item
        holder.itemView.setOnSafeClickListener {
            // Uses the position at the time of the tap, shifted past the header the same way as above.
            val finalPosition = if (!noHeader) holder.bindingAdapterPosition - 1 else holder.bindingAdapterPosition

            currentItems.getOrNull(finalPosition)?.let { onItemClick?.invoke(currentItems.size, holder.bindingAdapterPosition, it) }
        }
    }

    /**
     * A payload from notifyOfferChanged rebinds only the offer card with the latest payload, which
     * must be an Offer, and the row must be an offer card row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // If no payloads, perform a full bind
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // If there is a payload, bind only the updated data
            bindOffer(payloads.last() as Offer, holder as OfferViewHolder)
        }
    }

    /**
     * inflate different layouts depending on view type
     * 0 - inflate header
     * not 0 - inflate offer card
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val headerBinding = TextViewBinding.inflate(layoutInflater, parent, false)
            return HeaderViewHolder(headerBinding)
        }
        val itemBinding = OfferCardBinding.inflate(layoutInflater, parent, false)
        return OfferViewHolder(itemBinding)
    }

    /**
     * ViewHolder for header view
     * @param headerView: [TextViewBinding] - ViewBinding instance of the header
     */
    inner class HeaderViewHolder(headerView: TextViewBinding) :
        RecyclerView.ViewHolder(headerView.rootView) {
        val countView: TextView = headerView.textView
    }

    /**
     * ViewHolder for itemView offer card from Offer
     * @param itemView: [OfferCardBinding] - ViewBinding of the card item
     */
    inner class OfferViewHolder(itemView: OfferCardBinding) :
        RecyclerView.ViewHolder(itemView.rootView) {
        val offerCard: OfferCardView = itemView.offerCard
        val contentView: View = itemView.detailsSection.rootView
    }

    /**
     * AsyncListDiffer computes the diff off the main thread, so currentItems changes only after
     * the result is dispatched.
     * While the header is shown, its item indices are reported one row lower.
     */
    private val differ = AsyncListDiffer(object : ListUpdateCallback {
        private val offset get() = if (noHeader) 0 else 1
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
    }, AsyncDifferConfig.Builder(OfferDiffCallback()).build())

    fun submitList(list: List<OfferContainer>) {
        differ.submitList(list)
    }

    /**
     * position is an adapter position, so with a header the first offer is at 1.
     */
    fun notifyOfferChanged(position: Int, offer: Offer) {
        notifyItemChanged(position, offer)
    }

    private class OfferDiffCallback : DiffUtil.ItemCallback<OfferContainer>() {

        /**
         * Both identity and content compare hashCode, so items with equal hashes count as the same
         * unchanged item.
         */
        override fun areItemsTheSame(oldItem: OfferContainer, newItem: OfferContainer): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: OfferContainer, newItem: OfferContainer): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    companion object {
        const val maxItems = 8
    }
}
