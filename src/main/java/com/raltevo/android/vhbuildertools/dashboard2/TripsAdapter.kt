/*
 * Shows reservation items in a horizontal RecyclerView as exactly one of three cards per item: the
 * header card for an empty slot, the body card for an unavailable item, and the footer trip card
 * for a reservation. Each card's width comes from the screen width minus margins. That width is
 * computed at construction and again whenever updateTrips replaces the list. Taps go to the
 * listener given through setClickListener, which must be set before any tap reaches a bound card.
 * Timeline failures are reported through exceptionHandler.
 */
package com.raltevo.android.vhbuildertools.dashboard2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dashboard.HomePresenter
import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.viewbinding.CompositeBinding
import com.mivazo.frequentflyer.common.model.Passenger
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.FlightTimelineView

/**
 * The items list is kept by reference, so updateTrips also clears and refills the caller's list.
 */
class TripsAdapter(
    private val items: MutableList<ReservationItem>,
    private val resources: ResourceProvider,
    private val margin: Float,
    private val exceptionHandler: () -> Unit
) : RecyclerView.Adapter<TripsAdapter.TripViewHolder>() {

    /**
     * Maps the parts of the composite binding: the header is the add-trip card, the body is the
     * unavailable card, and the footer holds every trip view.
     */
    inner class TripViewHolder(binding: CompositeBinding) : RecyclerView.ViewHolder(binding.root) {

        val rootLayout: View = binding.root
        val destinationTextView: TextView = binding.footerBinding.titleText
        val leftDateTextView: TextView = binding.footerBinding.textOne
        val rightDateTextView: TextView = binding.footerBinding.textTwo
        val middleTextView: TextView = binding.footerBinding.textThree
        val flightTimelineView: FlightTimelineView = binding.footerBinding.timeline
        val tripCardView: View = binding.footerBinding.root
        val dashboardCardView: View = binding.bodyBinding.root
        val pnrTextView: TextView = binding.footerBinding.textFour
        val dashboardLinkInfoTextView: TextView = binding.footerBinding.textFive
        val linkTripImageView: ImageView = binding.footerBinding.iconStart
        val tripDetailDividerView: ImageView = binding.footerBinding.iconEnd
        val linkPassengerTextView: TextView = binding.footerBinding.textSix
        val viewBookingTextView: TextView = binding.footerBinding.textSeven
        val addTripCardView: View = binding.headerBinding.root

        /**
         * Set on every bind for every item type, replacing the previous item's listener; it always
         * reports ADD_TRIP with position 0.
         */
        fun setAddTripClickListener(item: ReservationItem) {
            itemView.setOnClickListener { clickListener(item, HomePresenter.TripAction.ADD_TRIP, 0) }
        }
    }

    /**
     * The Int is the adapter position for link and view actions, and 0 for add trip; invoking it
     * before setClickListener throws UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: (ReservationItem, HomePresenter.TripAction, num: Int) -> Unit

    fun setClickListener(clickListener: (ReservationItem, HomePresenter.TripAction, Int) -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * Pixel width applied to each card's root in bindItem.
     */
    private var contentWidth: Int = 0

    init {
        updateItemWidth()
    }
    /**
     * Uses the system display width, not the parent's width. For example, at 1080 px with margin
     * 16f, one item gives 1080 - 32 = 1048 and three items give 1080 - 64 = 1016; any fraction in
     * the margin is truncated.
     */
    private fun updateItemWidth() {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val deviceMargin = if (items.size == 1) 2 * margin else 4 * margin
        contentWidth = (screenWidth - deviceMargin.toInt())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val binding = CompositeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(binding)
    }

    /**
     * The width is recomputed before notifying, so the rebound cards pick up the new margin when
     * the count moves to or from one.
     */
    fun updateTrips(newTrips: List<ReservationItem>) {
        items.clear()
        items.addAll(newTrips)
        updateItemWidth()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Each branch sets all three card visibilities, because a recycled holder may still show the
     * card from its previous item.
     */
    fun bindItem(holder: TripViewHolder, position: Int) {
        val item: ReservationItem = items[position]
        holder.rootLayout.layoutParams.width = contentWidth

        holder.setAddTripClickListener(item)

        // An item of any other subtype changes no visibility and keeps whatever the recycled
        // holder last showed.
        if (item is ReservationItem.Unavailable) {
            holder.dashboardCardView.visibility = View.VISIBLE
            holder.tripCardView.visibility = View.GONE
            holder.addTripCardView.visibility = View.GONE
        } else if (item is ReservationItem.Reservation) {
            holder.addTripCardView.visibility = View.GONE
            holder.dashboardCardView.visibility = View.GONE
            holder.tripCardView.visibility = View.VISIBLE

            holder.destinationTextView.text = item.destination
            holder.pnrTextView.text = item.underlyingReservation.recordLocator

            bindPassengers(item.underlyingReservation.passengers, holder)
            bindClickListeners(holder, position)

            // A one-way trip shows only fromDate, in the right-hand slot. A return trip shows
            // fromDate, the separator and toDate.
            if (item.isOneWay) {
                holder.leftDateTextView.visibility = View.GONE
                holder.middleTextView.visibility = View.GONE
                holder.rightDateTextView.text = item.fromDate
            } else if (!item.isOneWay) {
                holder.leftDateTextView.visibility = View.VISIBLE
                holder.middleTextView.visibility = View.VISIBLE
                holder.leftDateTextView.text = item.fromDate
                holder.middleTextView.text = resources.getString(StringIds.tripDateSeparator)
                holder.rightDateTextView.text = item.toDate
            }

            // If there are not enough flights, setFlights throws; the caller is notified through
            // exceptionHandler and the rest of the card stays bound.
            try {
                holder.flightTimelineView.setFlights(item.flights)
            } catch (ex: FlightTimelineView.NotEnoughFlightsException) {
                exceptionHandler()
            }
        } else if (item is ReservationItem.Empty) {
            holder.addTripCardView.visibility = View.VISIBLE
            holder.dashboardCardView.visibility = View.GONE
            holder.tripCardView.visibility = View.GONE
        }
    }

    /**
     * Each listener looks up the item at click time, using the position captured when the holder
     * was bound.
     */
    private fun bindClickListeners(holder: TripViewHolder, position: Int) {
        holder.linkPassengerTextView.setOnClickListener {
            clickListener(items[position], HomePresenter.TripAction.LINK_BOOKING, position) }
        holder.viewBookingTextView.setOnClickListener {
            clickListener(items[position], HomePresenter.TripAction.VIEW_BOOKING, position)  }
    }

    /**
     * all returns true for an empty list, so a reservation with no passengers counts as linked and
     * gets the multiple-passenger text.
     */
    private fun allHaveLoyaltyMembership(passengers: List<Passenger>) = passengers.all { passenger -> passenger.loyaltyMembership != null }
    private fun isSinglePassenger(passengers: List<Passenger>) = passengers.size == 1

    /**
     * If any passenger lacks a loyalty membership, the card shows the missing-link icon and text,
     * and also shows the link action and its divider.
     */
    private fun bindPassengers(passengers: List<Passenger>, holder: TripViewHolder) {
        if (allHaveLoyaltyMembership(passengers)) {
            holder.linkTripImageView.setImageResource(DrawableIds.icTripLinked)
            bindPassengerLinkState(holder, passengers)
        } else {
            holder.linkTripImageView.setImageResource(DrawableIds.icTripLinkMissing)
            holder.dashboardLinkInfoTextView.setText(StringIds.tripLinkInfoMissingMembership)
            holder.linkPassengerTextView.visibility = View.VISIBLE
            holder.tripDetailDividerView.visibility = View.VISIBLE
            holder.linkPassengerTextView.setText(StringIds.tripLinkMissingPassengers)
        }
    }

    /**
     * A single passenger needs no link action, so the action and its divider are hidden. The link
     * text is still set, so it is correct if a later bind shows it.
     */
    private fun bindPassengerLinkState(holder: TripViewHolder, passengers: List<Passenger>) {
        val passengerReferenceStringId: Int

        if (isSinglePassenger(passengers)) {
            passengerReferenceStringId = StringIds.tripLinkInfoSinglePassenger
            holder.linkPassengerTextView.visibility = View.GONE
            holder.tripDetailDividerView.visibility = View.GONE
        } else {
            passengerReferenceStringId = StringIds.tripLinkInfoMultiplePassengers
            holder.linkPassengerTextView.visibility = View.VISIBLE
            holder.tripDetailDividerView.visibility = View.VISIBLE
        }

        holder.dashboardLinkInfoTextView.setText(passengerReferenceStringId)
        holder.linkPassengerTextView.setText(resources.getString(StringIds.tripLinkPassengers))
    }
}
