/*
 * Inflates the explore layout and sets up a horizontal list of pinned-trip cards, an empty-state
 * button and a two-way filter toggle. Every click goes to PinnedTripsViewModel as a
 * BottomSheetEvent. The fragment collects the view model's screen states while the view is at
 * least STARTED. In answer it refreshes the cards, shows or hides the button, scrolls, or opens
 * the origin picker, destinations or pin-detail screens. The trip list from the last Pinned state
 * is kept, so an unavailable card's position can be mapped back to a trip for unpinning. Results
 * of the screens it opens come back through onActivityResult, keyed by result code.
 */
package com.raltevo.android.vhbuildertools.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.pinnedtrips.PinnedTripsAdapter
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.squareup.picasso.Picasso
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.viewbinding.ExploreBinding
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.scenes.destinations.DestinationsActivity
import com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionActivity
import com.mivazo.frequentflyer.scenes.pintripdetail.PinTripDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The explore tab (the main screen's second tab): its layout hosts the pinned trips, which
 * PinnedTripsViewModel loads and PinnedTripsAdapter shows; a card opens the pinned trip's details.
 */
@AndroidEntryPoint
class ExploreFragment : TripsFragmentBase() {

    @Inject
    lateinit var errorsProvider: ErrorHandler

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var tracker: AppPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.explore, container, false)

    private val viewModel: PinnedTripsViewModel by viewModels()

    /**
     * Replaced by each ScreenState.Pinned and read only by onUnavailableCardClick. Until the first
     * Pinned state it is empty, so such clicks do nothing.
     */
    private var pinnedTrips: List<TravelPin?> = emptyList()

    /**
     * The suppression covers the unchecked cast of state.points in the PinDetails branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ExploreBinding.bind(view)
        val recyclerView = binding.cardRow.recyclerView
        // The adapter starts with no cards. Cards arrive through replacePinnedTrips when a Ready,
        // Refresh or Empty state comes in.
        val adapter = PinnedTripsAdapter(mutableListOf(), resourceProvider, 0f, 0f, recyclerView,
            object : PinnedTripsAdapter.ClickListener {
                // The card's view travels with its position. The boolean is false for a plain card
                // click and true for a redeem click.
                override fun onCardClick(position: Int, view: View) =
                    viewModel.onEvent(BottomSheetEvent.LayoutDetached(position, view, false))

                // Pinning more sends Loaded, which carries no position.
                override fun onPinMoreClick() = viewModel.onEvent(BottomSheetEvent.Loaded)

                override fun onRedeemClick(position: Int, view: View) =
                    viewModel.onEvent(BottomSheetEvent.LayoutAttached(position, view, true))

                // A trip that is no longer offered can only be unpinned.
                override fun onUnavailableCardClick(position: Int) {
                    // getOrNull turns a stale or out-of-range position into a no-op instead of an
                    // exception, and a null entry is skipped as well.
                    pinnedTrips.getOrNull(position)?.let { viewModel.unpinTrip(it) }
                }
            })
        // With no pins, the empty state's button starts the first pin.
        binding.actionButton.text = getString(StringIds.add_pin_cta)
        // Hidden until an Empty state shows it. Ready and Refresh hide it again.
        binding.actionButton.visibility = View.GONE
        binding.actionButton.setOnClickListener { viewModel.onEvent(BottomSheetEvent.Shown) }
        // Cards scroll sideways in layout order, not reversed.
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // The first listener selects ALL_TRIPS and the second FLY_NOW; both send true. The
        // toggle's look follows ButtonState, not these clicks.
        binding.toggleButton.setClickListeners(
            { viewModel.onEvent(BottomSheetEvent.FilterButtonChanged(TripFilter.ALL_TRIPS, true)) },
            { viewModel.onEvent(BottomSheetEvent.FilterButtonChanged(TripFilter.FLY_NOW, true)) }
        )
        // Uses the view's lifecycle, so the collector ends with the view and a new one starts for
        // each new view. flowWithLifecycle pauses it below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventChannelFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { state ->
                when (state) {
                    is ScreenState.Pinned -> pinnedTrips = state.pinnedTrips
                    // Ready and Refresh take their cards from viewModel.pinItems, not from the
                    // state. The view model must therefore update that list before it sends either
                    // state.
                    ScreenState.Ready, ScreenState.Refresh -> adapter.replacePinnedTrips(viewModel.pinItems).also { binding.actionButton.visibility = View.GONE }
                    // Empty clears the cards and shows the add-pin button.
                    ScreenState.Empty -> adapter.replacePinnedTrips(emptyList()).also { binding.actionButton.visibility = View.VISIBLE }
                    // No device location and no saved origin: the member picks the origin.
                    ScreenState.Hidden -> ManualOriginSelectionActivity.startFromFragment(this@ExploreFragment)
                    is ScreenState.ButtonState -> binding.toggleButton.setActiveFilter(state.defaultButton)
                    is ScreenState.Selected -> recyclerView.scrollToPosition(state.position)
                    is ScreenState.Navigate -> DestinationsActivity.start(this@ExploreFragment, state.metaData)
                    is ScreenState.PinDetails -> PinTripDetailActivity.start(
                        this@ExploreFragment, state.travelPin, state.points as Optional<AccountSummary>, state.layout, state.metaData
                    )
                    else -> Unit
                }
            }
        }
        // Sent on each new view, after the collector is launched, with no extra metadata.
        viewModel.onEvent(BottomSheetEvent.HandleAdditionalMetaData(null))
    }

    @Deprecated("Results of the origin selection and the destinations screen")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches on the result code, not the request code. Any screen that returns 100 with a
        // Location under ORIGIN_DATA therefore counts as an origin choice.
        when (resultCode) {
            // A missing extra, or one that is not a Location, is ignored.
            100 -> (data?.getSerializableExtra("ORIGIN_DATA") as? Location)?.let { viewModel.onEvent(BottomSheetEvent.LocationSelected(it)) }
            // A RESULT_PIN_ID from any screen sends Refreshed, whatever data comes with it.
            DestinationsActivity.RESULT_PIN_ID -> viewModel.onEvent(BottomSheetEvent.Refreshed)
        }
    }

    companion object {
        /**
         * Takes no arguments; the view model loads everything.
         */
        fun newInstance(): ExploreFragment = ExploreFragment()
    }
}
