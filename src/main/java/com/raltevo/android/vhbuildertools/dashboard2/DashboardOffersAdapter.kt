/*
 * Drives a dashboard offers carousel as a RecyclerView adapter whose list is held by an
 * AsyncListDiffer and fed through submitList, submitOffers or updateOfferAt. Binding goes from
 * onBindViewHolder to bindItem, which wraps the position over the list and picks the placeholder
 * card or the offer footer. For offers it calls bindOffer to load images and texts, and when a
 * loyalty promotion exists it adds the callouts and the activation CTA. Click listeners stored by
 * the two setters are only read when a bound view is clicked. With more than one item,
 * getItemCount reports Integer.MAX_VALUE and each card root is sized from computeCardWidth.
 */
package com.raltevo.android.vhbuildertools.dashboard2

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.convertDateFormat
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.viewbinding.LinearIncludeBinding2
import com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews.CallOutFactory
import com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews.CustomKeyCallOutView

/**
 * DashboardOffersAdapter is responsible for:
 * 1. Holding the data and submitting of the data to the adapter - using List<DashboardItem>.
 * 2. Binding the components(offer image and offer title) of the dashboard offer.
 * 3. Managing the click functionality for activate cta and for the offer itself.
 * 4. Updating a single offer through a change payload.
 */
internal class DashboardOffersAdapter(
    private val context: Context,
    private val resources: ResourceProvider,
    private val imageResourceLoader: ImageResourceLoader,
    private val exceptionHandler: () -> Unit
) : RecyclerView.Adapter<DashboardOffersAdapter.OfferViewHolder>() {

    /**
     * The differ diffs in the background and dispatches updates to this adapter; currentList
     * always reads the differ's last committed list, not one still being diffed.
     */
    private val differ = AsyncListDiffer(this, OfferDiffCallback())
    private val currentList: List<DashboardItem>
        get() = differ.currentList

    /**
     * Computed once when the adapter is constructed, from the screen width and two dimension
     * resources.
     */
    private var cardWidth = computeCardWidth()

    /**
     * Both listeners stay null until set; a click before then only changes view state and invokes
     * nothing.
     */
    private var activateClickListener: ((Int, DashboardItem.OfferItem) -> Unit)? = null
    private var offerClickListener: ((DashboardItem.OfferItem) -> Unit)? = null

    /**
     * Builds the first callout: the activated badge and label for activated offers, otherwise the
     * activate-by badge with its label followed by the activation end date, reformatted from
     * yyyy_MM_dd to dd_MMMM_yyyy.
     */
    private fun createPromoCallOut(offerItem: DashboardItem.OfferItem): CustomKeyCallOutView {

        val badge = if (isOfferAlreadyActivated(offerItem))
            DrawableIds.offerActivatedIcon
        else
            DrawableIds.offerActivateByIcon

        val labelText = if (isOfferAlreadyActivated(offerItem)) {
            context.getString(StringIds.offerActivatedLabel)
        } else {
            val defaultString = context.getString(StringIds.offerActivateByLabel)
            val scheduledDate =
                offerItem.offer.loyaltyPromotion?.activationEndDate?.convertDateFormat(
                    inputFormat = DateFormat.yyyy_MM_dd,
                    outputFormat = DateFormat.dd_MMMM_yyyy
                )
            "$defaultString $scheduledDate"
        }

        return CallOutFactory.createPlainCallOut(
            context,
            imageResourceLoader,
            badge,
            labelText
        )
    }

    /**
     * Only the first key callout is used; the result is null when the list is null or empty.
     */
    private fun findKeyCallOut(offerItem: DashboardItem.OfferItem) =
        offerItem.offer.aemContent.keyCallouts?.firstOrNull()

    /**
     * Returns null when no key callout exists; a missing icon URL is passed as an empty string
     * together with the placeholder drawable.
     */
    private fun createKeyCallOut(offerItem: DashboardItem.OfferItem): CustomKeyCallOutView? {
        return findKeyCallOut(offerItem)?.run {
            CallOutFactory.createUrlPlainCallOut(
                context,
                imageResourceLoader,
                iconUrl ?: "",
                DrawableIds.keyCallOutPlaceholder,
                getSynthesizedKeyCallOut(offerItem.offer.loyaltyPromotion),
            )
        }
    }

    /**
     * Chooses the second callout: the capped-offer label, filled with activationCapMax, when the
     * promotion is capped and not yet activated. Otherwise, including when there is no promotion,
     * it falls back to the key callout, which may be null.
     */
    private fun createCappedOfferCallOut(offerItem: DashboardItem.OfferItem): CustomKeyCallOutView? {
        return offerItem.offer.loyaltyPromotion?.let { loyaltyPromotion ->
            if (loyaltyPromotion.isCappedOffer() && !isOfferAlreadyActivated(offerItem)) {
                val labelText = context.getString(
                    StringIds.cappedOfferLabel,
                    loyaltyPromotion.activationCapMax.toString()
                )

                CallOutFactory.createPlainCallOut(
                    context,
                    imageResourceLoader,
                    DrawableIds.cappedOfferIcon,
                    labelText
                )
            } else createKeyCallOut(offerItem)
        } ?: createKeyCallOut(offerItem)
    }

    /**
     * Used for offers without a loyalty promotion; holders are recycled, so these views must be
     * hidden here or a previous offer's CTA and callouts would remain visible.
     */
    private fun hideOfferExtras(holder: OfferViewHolder) {
        holder.ctaProgressBar.hide()
        holder.activationCta.hide()
        holder.keyCalloutContainer.hide()
    }

    private fun hasLoyaltyPromotion(offerItem: DashboardItem.OfferItem): Boolean {
        return offerItem.offer.loyaltyPromotion != null
    }

    private fun isOfferAlreadyActivated(offerItem: DashboardItem.OfferItem): Boolean {
        return offerItem.offer.loyaltyPromotion?.isOfferAlreadyActivated ?: false
    }

    /**
     * The CTA is shown only for an offer not yet activated that has a non-null ctaContainer, whose
     * ctaLabel becomes its text; in every other case it is hidden.
     */
    private fun bindCta(offerItem: DashboardItem.OfferItem, holder: OfferViewHolder) {
        if (!isOfferAlreadyActivated(offerItem)) {
            holder.activationCta.show()
            offerItem.offer.ctaContainer.apply {
                this?.let {
                    holder.activationCta.text = it.ctaLabel
                } ?: holder.activationCta.hide()
            }

        } else holder.activationCta.hide()
    }


    /**
     * Inside with(offerItem), this is the offer item, which is what the activation click hands to
     * the listener.
     */
    private fun bindOffer(
        offerItem: DashboardItem.OfferItem,
        holder: OfferViewHolder
    ) = with(offerItem) {

        // This uses the view's current measured width, falling back to the computed card width
        // before the image view has been laid out.
        val runtimeUrl = offerItem.offer.aemContent.heroImageRendition.getClosestSizeImageUrl(
            holder.dashboardImage.width.takeIf { it > 0 } ?: cardWidth
        )

        imageResourceLoader.loadImage(
            runtimeUrl,
            holder.dashboardImage,
        )

        // An empty promo title falls back to the default promo label string.
        holder.promoText.text = offerItem.offer.aemContent.promoLabelTitle.takeIf {it.isNotEmpty()} ?: resources.getString2(StringIds.defaultPromoLabel)
        holder.offerTitle.text = offerItem.offer.aemContent.title

        imageResourceLoader.loadImage(
            offerItem.offer.aemContent.partner.logo,
            holder.partnerLogo,
        )

        imageResourceLoader.loadImageWithPlaceholder(
            offerItem.offer.aemContent.promoIconUrl ?: "",
            holder.promoIcon,
            DrawableIds.promoIconPlaceholder,
        )

        // Hidden on every bind, so a rebind after an activation click, such as the one
        // updateOfferAt triggers, clears the loading state.
        holder.ctaProgressBar.hide()

        if (hasLoyaltyPromotion(offerItem))
            bindLoyaltyOffer(offerItem, holder)
        else
            hideOfferExtras(holder)

        holder.itemView.setOnSafeClickListener {
            offerClickListener?.invoke(offerItem)
        }

        // Re-enabled on each bind because a click disables it and blanks its text until the holder
        // is bound again, which blocks repeated activation taps meanwhile.
        holder.activationCta.isEnabled = true
        holder.activationCta.setOnSafeClickListener {
            holder.activationCta.isEnabled = false
            holder.ctaProgressBar.showProgressBar()
            holder.activationCta.text = ""
            // bindingAdapterPosition is an adapter position, which in the looping carousel can
            // exceed the list size; updateOfferAt wraps it back with a modulo.
            activateClickListener?.invoke(holder.bindingAdapterPosition, this)
        }
    }

    /**
     * The container is cleared first so a recycled holder does not pile up views; the promo
     * callout always comes first, then a capped or key callout when one exists.
     */
    private fun addCallOuts(
        offerItem: DashboardItem.OfferItem,
        holder: OfferViewHolder
    ) {
        holder.keyCalloutContainer.show()
        holder.keyCalloutContainer.removeAllViews()
        holder.keyCalloutContainer.addView(createPromoCallOut(offerItem))

        val cappedCallOut = createCappedOfferCallOut(offerItem)

        if (cappedCallOut != null)
            holder.keyCalloutContainer.addView(cappedCallOut)
    }

    private fun bindLoyaltyOffer(offerItem: DashboardItem.OfferItem, holder: OfferViewHolder) {
        addCallOuts(offerItem, holder)
        bindCta(offerItem, holder)
    }

    /**
     * Holds the views of the included header and footer; the header root serves as the placeholder
     * card and the footer root as the offer content, and bindItem toggles between them.
     */
    inner class OfferViewHolder(itemView: LinearIncludeBinding2) :
        RecyclerView.ViewHolder(itemView.rootView) {
        val root: View = itemView.rootView
        val offerTitle: TextView = itemView.includedFooter.titleView
        val dashboardImage: ImageView = itemView.includedFooter.photoView
        val partnerLogo: ImageView = itemView.includedFooter.badgeIcon
        val promoIcon: ImageView = itemView.includedFooter.statusIcon
        val promoText: TextView = itemView.includedFooter.captionView
        val promoContainer: View = itemView.includedFooter.rootView
        val cardView: View = itemView.includedHeader.root
        val activationCta: TextView = itemView.includedFooter.detailView
        val keyCalloutContainer: LinearLayout = itemView.includedFooter.infoLayout
        val ctaProgressBar: ProgressBar = itemView.includedFooter.progressBar
    }

    /**
     * Both checks compare hashCode values, so two items count as the same item with unchanged
     * contents whenever their hashes match.
     */
    private class OfferDiffCallback : DiffUtil.ItemCallback<DashboardItem>() {
        override fun areItemsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean {
            return areOffersSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean {
            return areOffersContentSame(oldItem, newItem)
        }

        fun areOffersSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        fun areOffersContentSame(
            oldItem: DashboardItem,
            newItem: DashboardItem
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val binding =
            LinearIncludeBinding2.inflate(
                android.view.LayoutInflater.from(parent.context),
                parent,
                false
            )
        return OfferViewHolder(binding)
    }

    /**
     * Decides both the looping item count and whether the card width is forced.
     */
    private fun hasMultipleItems(): Boolean {
        return currentList.size > 1
    }

    /**
     * Each doubled dimension is truncated to Int separately; for example a 1080 px screen with an
     * 8 px item margin and a 16 px carousel padding gives 1080 - 16 - 32 = 1032. The screen width
     * comes from the system display metrics, not from the context.
     */
    private fun computeCardWidth(): Int {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val offerCarouselHorizontalPadding =
            context.resources.getDimension(CardTextStyleIds.offerCarouselHorizontalPadding)
        val offerItemHorizontalMargin =
            context.resources.getDimension(CardTextStyleIds.offerItemHorizontalMargin)
        return (screenWidth
                - (2 * offerItemHorizontalMargin).toInt()
                - (2 * offerCarouselHorizontalPadding).toInt())
    }

    fun bindItem(
        holder: OfferViewHolder,
        position: Int
    ) {
        if (currentList.isNotEmpty()) {
            // Positions wrap around the list so multiple offers scroll endlessly.
            val item = currentList[position % currentList.size]
            if (hasMultipleItems()) {
                // Only with more than one item is the root width set to cardWidth; a single item
                // keeps the width from its inflated layout.
                holder.root.layoutParams.width = cardWidth
            }
            // A placeholder shows the header card and hides the offer footer; any other
            // DashboardItem subtype leaves visibility untouched.
            if (item is DashboardItem.Placeholder) {
                holder.cardView.visibility = View.VISIBLE
                holder.promoContainer.visibility = View.GONE
            } else if (item is DashboardItem.OfferItem) {
                holder.cardView.visibility = View.GONE
                holder.promoContainer.visibility = View.VISIBLE
                bindOffer(item, holder)
            }
        }
    }

    fun bindItemWithPayloads(
        holder: OfferViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty())
            // With no payloads this calls the base three-argument onBindViewHolder, which
            // delegates to the two-argument override and so to bindItem for a full bind.
            super.onBindViewHolder(holder, position, payloads)
        else {
            // Only the latest payload is used, and it must be the OfferItem sent by updateOfferAt;
            // the item is taken from the payload, not re-read from currentList.
            bindOffer(payloads.last() as DashboardItem.OfferItem, holder)
        }
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(
        holder: OfferViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItemWithPayloads(holder, position, payloads)
    }

    fun setActivateClickListener(clickListener: (Int, DashboardItem.OfferItem) -> Unit) {
        this.activateClickListener = clickListener
    }

    fun setOfferClickListener(
        clickListener: (DashboardItem.OfferItem) -> Unit
    ) {
        this.offerClickListener = clickListener
    }

    /**
     * Unlike submitOffers, this gives no signal when the new list has been committed.
     */
    fun submitList(list: List<DashboardItem>) {
        this.differ.submitList(list)
    }

    fun submitOffers(
        offers: List<DashboardItem>,
        postUpdate: () -> Unit
    ) {
        // postUpdate runs once AsyncListDiffer has committed the new list, so currentList holds
        // the new items at that point.
        this.differ.submitList(offers) { postUpdate.invoke() }
    }

    fun updateOfferAt(position: Int, offerItem: DashboardItem.OfferItem) {
        // The new item travels as the change payload, so only that holder is rebound. The differ's
        // list is updated at the wrapped index. In the looping carousel, position is the adapter
        // position, not a list index.
        if (currentList.isNotEmpty()) {
            val updated = currentList.toMutableList()
            updated[position % updated.size] = offerItem
            this.differ.submitList(updated)
        }
        notifyItemChanged(position, offerItem)
    }

    /**
     * Integer.MAX_VALUE makes the carousel loop; with zero or one item the real size is returned,
     * so bindItem is never asked to bind an empty list.
     */
    override fun getItemCount(): Int = if (hasMultipleItems()) Integer.MAX_VALUE else currentList.size
}
