/*
 * Binds dashboard offer items to rounded image cards in a RecyclerView. The adapter owns a mutable
 * copy of its items. setOffers replaces that copy and insertOfferDelayed adds one entry later on
 * the main thread, and both notify RecyclerView of the change. Each bind sets the title, the
 * partner logo, a hero image sized to the laid-out view and at most one key callout, then sends
 * card clicks to the listener given to setClickListener.
 */
package com.raltevo.android.vhbuildertools.dashboard2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem
import com.raltevo.android.vhbuildertools.viewbinding.RoundedImageCardBinding
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews.CallOutFactory
import com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews.CustomKeyCallOutView

class OfferListAdapter(private val context: Context, items: List<DashboardItem>,private val imageResourceLoader: ImageResourceLoader,private val exceptionHandler: () -> Unit) : RecyclerView.Adapter<OfferListAdapter.OfferViewHolder>() {

    /**
     * Copied so that setOffers and inserts never change the caller's list. onBindViewHolder casts
     * every entry to OfferItem, so only OfferItem entries may be held.
     */
    private val offers = items.toMutableList()
    /**
     * Stays null until setClickListener is called, and clicks before then do nothing.
     */
    private var clickListener: ((DashboardItem) -> Unit)? = null

    inner class OfferViewHolder(itemView: RoundedImageCardBinding) : RecyclerView.ViewHolder(itemView.root) {
        val titleView: TextView = itemView.title
        val partnerLogoView: ImageView = itemView.badge
        val backgroundImageView: ImageView = itemView.image
        val keyCalloutContainer: LinearLayout = itemView.container

        /**
         * Captures the item bound at this moment, so each rebind of a recycled holder replaces the
         * listener with one for its new item.
         */
        fun bindItemClick(offer: DashboardItem) {
            itemView.setOnSafeClickListener {
                clickListener?.invoke(offer)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val binding = RoundedImageCardBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return OfferViewHolder(binding)
    }

    override fun getItemCount() = offers.size

    fun setClickListener(listener: (DashboardItem) -> Unit) {
        clickListener = listener
    }

    fun setOffers(offers: List<DashboardItem>) {
        this.offers.clear()
        // Entries that are not OfferItem are dropped, so a mixed list of five items holding two
        // offers leaves two rows.
        this.offers.addAll(offers.filterIsInstance<DashboardItem.OfferItem>())
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val data = offers[position] as DashboardItem.OfferItem
        val offer = data.offer
        holder.titleView.text = offer.aemContent.title

        imageResourceLoader.loadImage(offer.aemContent.partner.logo, holder.partnerLogoView)

        // The width is 0 before the first layout pass, so the rendition is picked once the view is laid out.
        holder.backgroundImageView.doOnLayout { view ->
            val url =
                data.offer.aemContent.heroImageRendition.getClosestSizeImageUrl(view.width)
            imageResourceLoader.loadImage(url, holder.backgroundImageView)
        }

        // Holders are recycled, so callouts from the previous item must be cleared or they would
        // pile up. Only the first key callout is shown, and a null icon URL is passed on as an
        // empty string.
        holder.keyCalloutContainer.removeAllViews()
        offer.aemContent.keyCallouts?.firstOrNull()?.let { keyCallout ->
            val callOutImageView: CustomKeyCallOutView =
                CallOutFactory.createUrlCallOutTinted(context,imageResourceLoader,keyCallout.iconUrl.orEmpty(),DrawableIds.keyCalloutIcon,keyCallout.getSynthesizedKeyCallOut(offer.loyaltyPromotion),
                    AppColors.keyCalloutTint
                )
            holder.keyCalloutContainer.addView(callOutImageView)
        }

        // Handle click
        holder.bindItemClick(data)
    }

    fun insertOfferDelayed(
        offerItem: DashboardItem.OfferItem,
        position: Int,
        delayMillis: Long,
        afterInsert: () -> Unit
    ) {
        // Position equal to size appends. Bounds are checked at call time and again when the post
        // runs; out of range returns without calling afterInsert.
        if (position < 0 || position > offers.size) return
        Handler(Looper.getMainLooper()).postDelayed({
            // Only the upper bound is checked again because the list can shrink before the post
            // runs. For example, position 3 is valid on a list of three items, but if setOffers
            // leaves one item, the insert is skipped.
            if (position > offers.size) return@postDelayed
            offers.add(position, offerItem)
            notifyItemInserted(position)
            afterInsert()
        }, delayMillis)
    }

}
