/*
 * Shows a list of offers in a RecyclerView, each row with a hero image, a name, a promo icon and
 * label, and an optional merchant callout. Lists go in through submitList, where AsyncListDiffer
 * compares them off the main thread and dispatches the changes to this adapter, and
 * onBindViewHolder then reads the differ's current list. Because holders are recycled, binding
 * resets the icon and the callout container before filling them. A tap on a row passes its offer
 * to clickListener.
 */
package com.raltevo.android.vhbuildertools.mo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.viewbinding.BaseOfferItemBinding
import com.mivazo.frequentflyer.common.model.BaseOffer
import com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews.CallOutFactory

class OfferAdapter(
    private val context: Context,
    private val imageResourceLoader: ImageResourceLoader,
    private val resourcesProvider: ResourceProvider,
    private val clickListener: (BaseOffer) -> Unit
) : RecyclerView.Adapter<OfferAdapter.OfferViewHolder>() {

    /**
     * Owns the shown list; the adapter keeps no copy of its own, so the item count and binding
     * always read from here.
     */
    private val differ = AsyncListDiffer(this, OfferDiffCallback())
    private val currentList get() = differ.currentList

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        return OfferViewHolder(
            BaseOfferItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The new list becomes current only when the background diff completes, so getItemCount may
     * still report the old size right after this call.
     */
    fun submitList(list: List<BaseOffer>) {
        differ.submitList(list)
    }

    /**
     * Adds a callout on top of whatever the container already holds, so it relies on the
     * removeAllViews call in onBindViewHolder to avoid stacking callouts on a recycled row.
     */
    private fun bindMerchantView(holder: OfferViewHolder) {
        holder.merchantCalloutContainer.addView(
            CallOutFactory.createTwoLineCallOut(
                context = context,
                imageResourceLoader = imageResourceLoader,
                localResId = DrawableIds.merchantCalloutIcon,
                description = context.getString(StringIds.merchantCalloutTitle),
                tintColor = AppColors.merchantCalloutTitleColor
            )
        )
    }

    /**
     * Called after the promo label has been set, so for merchant offers this text replaces that
     * label.
     */
    private fun bindPlaceholderText(holder: OfferViewHolder) {
        holder.promoTitleTextView.text = context.getString(StringIds.merchantOfferPromoTitle)
    }

    /**
     * Rows are matched by equals and treated as unchanged when their hash codes agree.
     */
    private class OfferDiffCallback : DiffUtil.ItemCallback<BaseOffer>() {
        override fun areItemsTheSame(
            oldItem: BaseOffer,
            newItem: BaseOffer
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BaseOffer,
            newItem: BaseOffer
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    inner class OfferViewHolder(
        itemView: BaseOfferItemBinding
    ) : RecyclerView.ViewHolder(itemView.root) {

        private val rootLayout: View = itemView.root

        val offerImageView: ImageView = itemView.baseOfferImageView

        val offerNameTextView: TextView = itemView.baseOfferNameTextView

        val merchantCalloutContainer: LinearLayout = itemView.baseMerchantOffersKeyCalloutContainer

        val promoTitleTextView: TextView = itemView.baseOfferPromoTitleTextView

        val detailsIconImageView: ImageView = itemView.offerDetailsIconImageView

        fun bindOnClick(item: BaseOffer) {
            rootLayout.setOnSafeClickListener { clickListener.invoke(item) }
        }
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = currentList[position]
        val heroImageRendition = offer.heroImageRendition
        // The width is 0 before the first layout pass, so the rendition is picked once the view is laid out.
        holder.offerImageView.doOnLayout { view ->
            imageResourceLoader.loadImage(
                imageUrl = heroImageRendition.getClosestSizeImageUrl(
                    viewWidthInPixels = view.width
                ),
                imageView = holder.offerImageView
            )
        }

        // Offers with a non-null offer field show their title, falling back to the description
        // when the title is null; all other offers show the description.
        holder.offerNameTextView.text = if (offer.offer != null) offer.title ?: offer.description else offer.description

        // Clears any icon left from an earlier binding of this holder when the offer has no icon
        // URL.
        if (offer.promoIconUrl == null) holder.detailsIconImageView.setImageDrawable(null)
        offer.promoIconUrl?.let { iconUrl ->
            imageResourceLoader.loadIconImage(
                imageUrl = iconUrl,
                imageView = holder.detailsIconImageView,
                defaultIcon = DrawableIds.defaultPromoIcon
            )
        }

        // Tint is set only for offers that have both an offer field and a promo icon URL: an empty
        // URL gets the empty-icon tint, and any other URL gets the offer's own color list or the
        // default tint.
        if (offer.offer != null) {
            offer.promoIconUrl?.let { iconUrl ->
                if (iconUrl.isEmpty()) {
                    holder.detailsIconImageView.imageTintList =
                        context.getColorStateList(AppColors.emptyPromoIconTint)
                } else {
                    holder.detailsIconImageView.imageTintList =
                        offer.promoLabelColorStateList ?: context.getColorStateList(
                            AppColors.defaultPromoIconTint
                        )
                }
            }
        }

        // An empty label is replaced by the default promo label string.
        holder.promoTitleTextView.text = when (offer.promoLabelTitle.isEmpty()) {
            true -> resourcesProvider.getString(StringIds.defaultPromoLabel)
            false -> offer.promoLabelTitle
        }

        holder.merchantCalloutContainer.removeAllViews()
        if (offer.merchant != null) {
            bindMerchantView(holder)
            bindPlaceholderText(holder)
        }

        // Reattaches the click listener on every bind, so a recycled row reports its current offer
        // and not the one it showed before.
        holder.bindOnClick(offer)
    }
}
