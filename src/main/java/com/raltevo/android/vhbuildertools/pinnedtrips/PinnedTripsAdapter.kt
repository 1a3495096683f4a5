/*
 * Shows a caller-owned, mutable list of RedemptionUiState items as equal-width horizontal cards,
 * with one layout for each of the three state subtypes. replacePinnedTrips swaps the list contents
 * in place, recomputes the card width and rebinds every row. Trip card holders keep the state they
 * were last bound to, so global-layout and scroll callbacks can place the progress guidelines once
 * views have measured widths. Clicks are turned into adapter positions through the shared
 * recyclerView and passed to ClickListener.
 */
package com.raltevo.android.vhbuildertools.pinnedtrips

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.nn.RedemptionUiState
import com.raltevo.android.vhbuildertools.nn.RedemptionUiState.AlertState
import com.raltevo.android.vhbuildertools.nn.RedemptionUiState.RouteHeader
import com.raltevo.android.vhbuildertools.nn.RedemptionUiState.RouteRedemptionState
import com.raltevo.android.vhbuildertools.viewbinding.ProfileHeaderBinding
import com.raltevo.android.vhbuildertools.viewbinding.SummaryRowBinding3
import com.raltevo.android.vhbuildertools.viewbinding.TransactionRowBinding

/**
 * Adapter for pinned trip cards, the pin-more prompt and unavailable trip cards.
 */
class PinnedTripsAdapter(
    private val items: MutableList<RedemptionUiState>,
    private val resources: ResourceProvider,
    private val paddingStart: Float,
    private val paddingEnd: Float,
    private val recyclerView: RecyclerView,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Width in pixels given to the root of every card of every type; it is set in init and again
     * on each replace.
     */
    private var cardWidth = 0

    init {
        updateCardWidth()
    }

    /**
     * Uses the full screen width from the system display metrics, not the RecyclerView's width,
     * and truncates each padding term on its own. Example: 1080 px wide, paddingStart 16.5,
     * paddingEnd 20 gives 1080 - 66 - 40 = 974.
     */
    private fun updateCardWidth() {
        cardWidth =
            (Resources.getSystem().displayMetrics.widthPixels - (4 * paddingStart).toInt()) - (paddingEnd * 2).toInt()
    }

    /**
     * Position arguments are whatever getChildAdapterPosition returns for the card's root at the
     * moment of the click.
     */
    interface ClickListener {

        fun onCardClick(position: Int, view: View)
        fun onPinMoreClick()
        fun onRedeemClick(position: Int, view: View)
        fun onUnavailableCardClick(position: Int)
    }

    companion object

    /**
     * Mutates the list passed into the constructor, so the caller's list changes as well.
     * notifyDataSetChanged rebinds all rows and runs no per-item animation.
     */
    fun replacePinnedTrips(newPinnedTrips: List<RedemptionUiState>) {
        items.clear()
        items.addAll(newPinnedTrips)
        updateCardWidth()
        notifyDataSetChanged()
    }

    /**
     * The end offset of progressGuideline equals the percentage label's width, and the remaining
     * guideline begins after that label plus the filled share of the bar. Example: label 60 px,
     * bar 400 px, progress 0.5 gives a begin of 60 + 200 = 260. A progress of 0 is treated as
     * 0.01, which adds 4 px here. Before measurement both widths are 0, so the holder's listeners
     * call this again.
     */
    private fun updateCardLayout(holder: TripCardViewHolder, cardData: RouteRedemptionState) {
        val percentageWidth = holder.progressPercentageView.measuredWidth
        val progressWidth = holder.progressView.measuredWidth
        val progress = if (cardData.progress == 0f) 0.01f else cardData.progress

        // The check uses the raw progress, not the adjusted one, so the solid remainder shows only
        // for values in [0.97, 1).
        if (cardData.progress >= 0.97f && cardData.progress < 1f) {
            holder.progressSolidRemainingView.show()
        } else {
            holder.progressSolidRemainingView.hide()
        }
        holder.progressGuideline.setGuidelineEnd(percentageWidth)
        holder.progressRemainingGuideline.setGuidelineBegin(
            percentageWidth + (progressWidth * progress).toInt()
        )
    }


    //region Recycler

    override fun getItemCount(): Int = items.size

    /**
     * These codes must match the branches in onCreateViewHolder: 0 is a trip card, 1 is pin-more,
     * 2 is unavailable. The when has no else branch, so a new RedemptionUiState subtype will not
     * compile here until it gets a code.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RouteRedemptionState -> 0
            is AlertState -> 1
            is RouteHeader -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Check type of holder and obtain generic card item for populating
        val cardData = items[position]
        // Each cast relies on getItemViewType having chosen the matching holder; a mismatch throws
        // ClassCastException.
        when (cardData) {
            is RouteRedemptionState -> {
                val tripCardHolder = holder as TripCardViewHolder
                tripCardHolder.rootView.layoutParams.width = cardWidth

                tripCardHolder.cardOriginView.text = cardData.originText
                tripCardHolder.cardDestinationView.text = cardData.destinationText
                tripCardHolder.cardPointTotalView.text = cardData.pointsCostText
                tripCardHolder.cardPointTaxView.text = cardData.pointsTaxText
                tripCardHolder.pointNumberNeededView.text = cardData.numberNeededText
                tripCardHolder.pointNeededView.text = cardData.pointsNeededText
                tripCardHolder.viewDetailsView.text = cardData.buttonText

                // primaryValue is read as an integer resource and used directly as the text
                // colour.
                tripCardHolder.viewDetailsView.setTextColor(resources.getInteger(cardData.primaryValue))

                // secondaryValue is read as a drawable resource for the details background.
                tripCardHolder.detailsContainer.background = resources.getDrawable(cardData.secondaryValue)
                tripCardHolder.progressPercentageView.text = cardData.percentageText

                // The holder's layout and scroll listeners re-run the guideline layout once
                // measured widths exist, using the data bound here.
                tripCardHolder.boundTrip = cardData

                // The redeem icon follows isEnabled, the same flag that sends a details click to
                // redeem or to card click.
                if (cardData.isEnabled) {
                    tripCardHolder.redeemImageView.show()
                } else {
                    tripCardHolder.redeemImageView.hide()
                }
            }
            is AlertState -> {
                val pinMoreHolder = holder as PinMoreViewHolder
                pinMoreHolder.rootView.layoutParams.width = cardWidth
                pinMoreHolder.pinMoreTitleView.text = cardData.title
                pinMoreHolder.pinMoreBodyView.text = cardData.message
                pinMoreHolder.pinMoreButtonView.text = cardData.buttonText
            }
            is RouteHeader -> {
                val unavailableHolder = holder as UnavailableCardViewHolder
                unavailableHolder.rootView.layoutParams.width = cardWidth
                unavailableHolder.unavailableDestinationView.text = cardData.destinationText
                unavailableHolder.unavailableOriginView.text = cardData.originText
            }
        }
    }

    /**
     * Because of the else branch, view type 0 and any unexpected value both inflate a trip card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Dynamically create a new card
        val li = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> {
                PinMoreViewHolder(
                    SummaryRowBinding3.inflate(
                        li,
                        parent,
                        false
                    )
                )
            }
            2 -> {
                UnavailableCardViewHolder(
                    ProfileHeaderBinding.inflate(
                        li,
                        parent,
                        false
                    )
                )
            }
            else ->
                TripCardViewHolder(
                    TransactionRowBinding.inflate(
                        li,
                        parent,
                        false
                    )
                )
        }
    }


    /**
     * Inner classes, so the holders can reach clickListener, recyclerView, items and
     * updateCardLayout of their adapter.
     */
    inner class UnavailableCardViewHolder(itemViewBinding: ProfileHeaderBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val rootView: View = itemViewBinding.root
        val unavailableOriginView: TextView = itemViewBinding.unavailableCardOriginTextview
        val unavailableDestinationView: TextView = itemViewBinding.unavailableCardDestinationTextview

        init {
            // Only the details layout reports the click, not the whole card.
            itemViewBinding.detailsLayout.setOnClickListener {
                clickListener.onUnavailableCardClick(recyclerView.getChildAdapterPosition(itemViewBinding.root))
            }
        }
    }

    inner class PinMoreViewHolder(itemViewBinding: SummaryRowBinding3) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val rootView: View = itemViewBinding.root
        val pinMoreTitleView: TextView = itemViewBinding.pinMoreCardTitleTextview
        val pinMoreBodyView: TextView = itemViewBinding.pinMoreCardBodyTextview
        val pinMoreButtonView: TextView = itemViewBinding.pinMoreCardButtonTextview

        init {
            // Only the button reports pin-more clicks, and no position is passed.
            pinMoreButtonView.setOnClickListener {
                clickListener.onPinMoreClick()
            }
        }
    }

    inner class TripCardViewHolder(
        itemViewBinding: TransactionRowBinding
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {
        val rootView: View = itemViewBinding.root
        val cardOriginView: TextView = itemViewBinding.cardOriginTextview
        val cardDestinationView: TextView = itemViewBinding.cardDestinationTextview
        val cardPointTotalView: TextView = itemViewBinding.cardPointTotalTextview
        val cardPointTaxView: TextView = itemViewBinding.cardPointTaxTextview
        val pointNumberNeededView: TextView = itemViewBinding.cardPointNumberNeededTextview
        val pointNeededView: TextView = itemViewBinding.cardPointNeededTextview
        val viewDetailsView: TextView = itemViewBinding.cardViewDetailsTextview
        val redeemImageView: ImageView = itemViewBinding.cardViewRedeemImageview
        val progressContainer: View = itemViewBinding.includedDetails.root
        val progressPercentageView: TextView = itemViewBinding.includedDetails.tripPointsProgressPercentageTv
        val progressView: View = itemViewBinding.includedDetails.tripPointsProgressV
        val progressGuideline: Guideline = itemViewBinding.includedDetails.tripPointsProgressGuideline
        val progressRemainingGuideline: Guideline =
            itemViewBinding.includedDetails.tripPointsProgressRemainingGuideline
        val progressSolidRemainingView: View =
            itemViewBinding.includedDetails.tripPointsProgressSolidRemaining
        val detailsContainer: LinearLayout = itemViewBinding.viewDetailsContainer
        /**
         * Replaced on every bind. It stays null until the first bind, which makes the listener
         * callbacks do nothing.
         */
        var boundTrip: RouteRedemptionState? = null

        init {
            // Both listeners are added once per holder and fire on every layout pass or scroll in
            // the view tree, so the guidelines follow the measured widths of whatever trip is
            // bound.
            progressContainer.viewTreeObserver.addOnGlobalLayoutListener {
                boundTrip?.let { updateCardLayout(this@TripCardViewHolder, it) }
            }
            progressContainer.viewTreeObserver.addOnScrollChangedListener {
                boundTrip?.let { updateCardLayout(this@TripCardViewHolder, it) }
            }
            detailsContainer.setOnSafeClickListener {
                // The position is looked up at click time, so it reflects rebinding. getOrNull
                // gives null for a position outside the list, including -1, and the click is then
                // ignored, as it is for items that are not trips.
                val position = recyclerView.getChildAdapterPosition(itemViewBinding.root)

                val item = items.getOrNull(position)
                if (item is RouteRedemptionState) {
                    // Enabled trips go to onRedeemClick and disabled ones to onCardClick, both
                    // with the card root as the view.
                    if (item.isEnabled) {
                        clickListener.onRedeemClick(position, itemViewBinding.root)
                    } else if (!item.isEnabled) {
                        clickListener.onCardClick(position, itemViewBinding.root)
                    }
                }
            }
        }
    }

    //endregion
}
