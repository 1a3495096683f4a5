/*
 * Binds a list of OfferContainer items into rows that show either a loading placeholder or an
 * offer card with hero image, promo label, title, partner logo, optional promo icon and a new
 * badge. Lists arrive through submitList and are diffed in the background by AsyncListDiffer, and
 * every bind and click reads the differ's current list. A row click reports the list size, the
 * clicked position and that item to the optional callback. The view holder only maps the inflated
 * binding's views to these roles.
 */
package com.raltevo.android.vhbuildertools.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.resources.DrawableLoader
import com.raltevo.android.vhbuildertools.viewbinding.ConstraintTextBinding
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer

internal class AlwaysOnOffersAdapter(
    private val context: Context,
    private val imageLoader: ImageResourceLoader,
    private val onOfferClick: ((Int, Int, OfferContainer) -> Unit)?
) : RecyclerView.Adapter<AlwaysOnOffersAdapter.AlwaysOnViewHolder>() {

    /**
     * The differ posts the insert, remove, move and change notifications to this adapter itself,
     * so no manual notify call is needed after submitList.
     */
    private val differ = AsyncListDiffer(this, AlwaysOnDiffCallback())
    /**
     * A getter rather than a stored value, so each read sees the list the differ most recently
     * committed.
     */
    private val currentList get() = differ.currentList

    private fun bindAlwaysOnOffer(
        aemOffer: Offer,
        holder: AlwaysOnViewHolder
    ) {
        // Picks the rendition closest to the view's width; before the first layout pass the width
        // is 0, so the load waits until the view has been measured.
        val heroImageRendition = aemOffer.aemContent.heroImageRendition

        // Sets the overlay on every bind, so a recycled holder ends up with the same foreground
        // whatever it showed before.
        holder.heroImage.foreground = DrawableLoader.load(context, DrawableIds.heroImageOverlay)
        if (holder.heroImage.width > 0) {
            imageLoader.loadImage(heroImageRendition.getClosestSizeImageUrl(holder.heroImage.width), holder.heroImage)
        } else {
            holder.heroImage.post {
                imageLoader.loadImage(heroImageRendition.getClosestSizeImageUrl(holder.heroImage.width), holder.heroImage)
            }
        }
        aemOffer.aemContent.promoLabelTitle.let {
            if (it.isNotEmpty()) {
                holder.promoTitle.show()
                holder.promoTitle.text = it
            } else {
                holder.promoTitle.hideInvisible()
            }
        }
        holder.offerName.text = aemOffer.aemContent.title
        imageLoader.loadImage(aemOffer.aemContent.partner.logo, holder.partnerLogo)

        // Holders are recycled, so the icon is hidden and its tint cleared first; without this a
        // row with no promo icon would keep the previous offer's icon and tint.
        holder.iconImage.hide()
        holder.iconImage.imageTintList = null
        if (!aemOffer.aemContent.promoIconUrl.isNullOrEmpty()) {
            holder.iconImage.show()
            imageLoader.loadImage(aemOffer.aemContent.promoIconUrl, holder.iconImage)
            // Uses the offer's own color state list when it has one and falls back to the app's
            // promo tint otherwise.
            holder.iconImage.imageTintList =
                aemOffer.aemContent.promoLabelColorStateList
                    ?: context.getColorStateList(AppColors.promoIconTint)
        }
        if (aemOffer.aemContent.isNewOffer()) holder.newBadge.show()
        else holder.newBadge.hide()
    }

    private fun bindItem(holder: AlwaysOnViewHolder, position: Int) {
        val offer = currentList[position]

        when(offer) {
            is OfferContainer.Loading -> {
                holder.loadingView.show()
                holder.offerContentView.hide()
            }
            is OfferContainer.AemOfferContainerItem -> {
                holder.loadingView.hide()
                holder.offerContentView.show()
                bindAlwaysOnOffer(offer.offer, holder)
            }
            else -> {}
        }

        // Reads bindingAdapterPosition when the click happens rather than capturing position at
        // bind time, because rows can move after binding; NO_POSITION means the row is pending
        // removal, so the click is dropped.
        holder.itemView.setOnSafeClickListener {
            val clickedPosition = holder.bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) {
                onOfferClick?.invoke(currentList.size, clickedPosition, currentList[clickedPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlwaysOnViewHolder {
        val binding = ConstraintTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlwaysOnViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlwaysOnViewHolder, position: Int) { bindItem(holder, position) }
    override fun getItemCount() = currentList.size

    fun submitList(newList: List<OfferContainer>) { differ.submitList(newList) }

    inner class AlwaysOnViewHolder(itemView: ConstraintTextBinding) : RecyclerView.ViewHolder(itemView.rootView) {
        private val rootLayout: View = itemView.rootView
        val heroImage: ImageView = itemView.iconRow.photoView
        val promoTitle = itemView.iconRow.descriptionView
        val newBadge = itemView.messageText
        val offerName = itemView.iconRow.nameView
        val partnerLogo = itemView.iconRow.badgeView
        val iconImage: ImageView = itemView.iconRow.iconView
        val offerContentView: View = itemView.iconRow.root
        val loadingView: View = itemView.detailRow.root
    }

    /**
     * Both checks compare hashCode, so an old and a new item count as the same row with unchanged
     * content exactly when their hash codes match.
     */
    private class AlwaysOnDiffCallback : DiffUtil.ItemCallback<OfferContainer>() {
        override fun areItemsTheSame(oldItem: OfferContainer, newItem: OfferContainer) : Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: OfferContainer, newItem: OfferContainer): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
