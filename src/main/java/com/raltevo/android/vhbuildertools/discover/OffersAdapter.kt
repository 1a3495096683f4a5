/*
 * Renders a mixed list of OfferContainer rows in one card layout: a loading placeholder, an offer
 * card for an offer or a merchant offer, or a "like more" action row with an inline icon and
 * styled link text. Full lists go through an AsyncListDiffer via submitList. insertOffer triggers
 * a partial rebind of one row with an offer payload, which the payload overload of
 * onBindViewHolder routes to bindPayloads. Two optional callbacks receive the list size, the
 * position and the item: one fires from the offer card's own click, the other from any click on
 * the row's item view.
 */
package com.raltevo.android.vhbuildertools.discover

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.offeractivation.SpannableBuilder
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.viewbinding.OfferCardBinding
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer

internal class OffersAdapter(
    private val context: Context,
    private val imageLoader: ImageResourceLoader,
    private val onOfferClick: ((Int, Int, OfferContainer) -> Unit)?,
    private val onLikeMoreClick: ((Int, Int, OfferContainer) -> Unit)?
) : RecyclerView.Adapter<OffersAdapter.OffersViewHolder>() {

    private val differ = AsyncListDiffer(this, OffersDiffCallback())
    private val currentList get() = differ.currentList

    private fun bindAemOffer(
        aemOffer: Offer,
        holder: OffersViewHolder
    ) {
        // The click lambda reads the holder's bindingAdapterPosition when the click happens, and
        // it wraps the offer in a new AemOfferContainerItem rather than passing the list element.
        holder.offerCard.bindOffer(aemOffer, imageLoader) {
            onOfferClick?.invoke(
                currentList.size,
                holder.bindingAdapterPosition,
                OfferContainer.AemOfferContainerItem(aemOffer)
            )
        }
    }

    private fun bindItem(holder: OffersViewHolder, position: Int) {
        // Each branch sets the visibility of the loading view, the card and the action row,
        // because a recycled holder may last have shown a different row type.
        when (val offer = currentList[position]) {
            is OfferContainer.Loading -> {
                holder.loadingView.show()
                holder.offerCard.hide()
                holder.actionRow.hide()
            }
            is OfferContainer.AemOfferContainerItem -> {
                holder.loadingView.hide()
                holder.offerCard.show()
                holder.actionRow.hide()
                bindAemOffer(offer.offer, holder)
            }
            is OfferContainer.EStoreOfferContainerItem -> {
                holder.loadingView.hide()
                holder.offerCard.show()
                holder.actionRow.hide()
                holder.offerCard.bindMerchant(
                    merchantOffer = offer.merchantOffer,
                    imageResourceLoader = imageLoader
                )
            }

            is OfferContainer.LikeMoreBrands.LikeMore -> {
                holder.actionRow.show()
                holder.loadingView.hide()
                holder.offerCard.hide()
                // The icon replaces the space between the two description parts
                holder.likeMoreDescription.text =
                    SpannableBuilder()
                        .append(context.getString(StringIds.likeMoreDescriptionStart))
                        .append(" ")
                        .append(context.getString(StringIds.likeMoreDescriptionEnd))
                        .setSpan(
                            ImageSpan(context, DrawableIds.likeMoreIcon),
                            context.getString(StringIds.likeMoreDescriptionStart).length,
                            context.getString(StringIds.likeMoreDescriptionStart).length + 1
                        )
                        .setSpanForText(StyleSpan(Typeface.BOLD), context.getString(StringIds.likeMoreDescriptionLink))
                        .setSpanForText(ForegroundColorSpan(context.getColor(AppColors.likeMoreLink)), context.getString(StringIds.likeMoreDescriptionLink))
                        .setSpanForText(UnderlineSpan(), context.getString(StringIds.likeMoreDescriptionLink))
                        .build()
            }

            else -> {}
        }

        // Set on every row type. getOrNull returns null for NO_POSITION (-1) or an index past the
        // end, so a stale click invokes nothing.
        holder.itemView.setOnSafeClickListener {
            val clickedPosition = holder.bindingAdapterPosition
            currentList.getOrNull(clickedPosition)?.let { item ->
                onLikeMoreClick?.invoke(currentList.size, clickedPosition, item)
            }
        }
    }

    private fun bindPayloads(
        holder: OffersViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the base implementation calls the two-argument onBindViewHolder, which
        // does a full bindItem.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // Only the latest payload is used. Within this class only insertOffer posts payloads,
        // always an AemOfferContainerItem. A partial bind refreshes the card content and leaves
        // visibility as it is.
        val payload: OfferContainer.AemOfferContainerItem = payloads.last() as OfferContainer.AemOfferContainerItem
        bindAemOffer(payload.offer, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersViewHolder {
        val binding = OfferCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Outline shadow colors exist only from API 28, so older devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= 28) {
            binding.rootView.outlineSpotShadowColor = context.getColor(AppColors.cardShadow)
            binding.rootView.outlineAmbientShadowColor = context.getColor(AppColors.cardShadow)
        }

        return OffersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OffersViewHolder, position: Int) { bindItem(holder, position) }
    /**
     * RecyclerView always calls this overload, so full binds also pass through bindPayloads with
     * an empty payload list.
     */
    override fun onBindViewHolder(
        holder: OffersViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindPayloads(holder, position, payloads)
    }
    override fun getItemCount() = currentList.size

    fun submitList(newList: List<OfferContainer>) { differ.submitList(newList) }

    fun insertOffer(position: Int, offer: OfferContainer.AemOfferContainerItem) {
        // Returns early when position is not less than the list size. The list itself is not
        // changed: the row at that position is rebound with the offer as its payload.
        if (currentList.size <= position) return
        // Passing the offer as a payload makes RecyclerView call the payload overload of
        // onBindViewHolder for this row rather than rebinding it from scratch.
        this.notifyItemChanged(position, offer)
    }

    inner class OffersViewHolder(itemView: OfferCardBinding) : RecyclerView.ViewHolder(itemView.rootView) {
        val offerCard = itemView.offerCard
        val actionRow: View = itemView.actionRow
        /**
         * The loading placeholder is the details section's root view. Only visibility toggles in
         * bindItem show or hide it.
         */
        val loadingView: View = itemView.detailsSection.rootView
        val likeMoreDescription: TextView = itemView.titleText
    }

    /**
     * As in the other adapter, identity and content both compare hashCode, so items with equal
     * hash codes are treated as one unchanged row.
     */
    private class OffersDiffCallback : DiffUtil.ItemCallback<OfferContainer>() {
        override fun areItemsTheSame(oldItem: OfferContainer, newItem: OfferContainer) : Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: OfferContainer, newItem: OfferContainer): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
