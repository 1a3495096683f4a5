/*
 * Shows the explore filters screen and keeps its option rows, passenger counter and origin label
 * in step with a view model. Input goes one way: click listeners, the up button and the origin
 * result become FilterState events passed to viewModel.handleEvent. Output comes back the other
 * way: observeEvents collects FilterAction effects and sends each one to a method that edits the
 * binding. The binding exists only between onCreateView and onDestroyView, so every view access
 * goes through a null-safe call and does nothing when no view is present.
 */
package com.mivazo.frequentflyer.scenes.explorefilters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.explorefilters.HiltExploreFiltersFragment
import com.raltevo.android.vhbuildertools.viewbinding.FiltersBinding
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionActivity
import kotlinx.coroutines.launch

class ExploreFiltersFragment : HiltExploreFiltersFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are torn down.
     */
    private var binding: FiltersBinding? = null

    /**
     * Created lazily through viewModels() and scoped to this fragment, so it outlives view
     * recreation.
     */
    val viewModel: ExploreFiltersViewModel by viewModels()

    /**
     * Nothing is set up here; views are wired in onViewCreated instead.
     */
    override fun setupViews() = Unit

    override fun observeEvents() {
        // Runs in the fragment's lifecycleScope. flowWithLifecycle collects only while the
        // lifecycle is at least STARTED and restarts collection when it returns there, so effects
        // are not applied to a stopped screen.
        lifecycleScope.launch {
            viewModel.effectFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { effect ->
                    when (effect) {
                        is FilterAction.IndexChanged -> showPassengerCount(effect.index)
                        is FilterAction.LocationSelected -> showOrigin(effect.location)
                        FilterAction.FlyNow -> disableRemoveIcon()
                        FilterAction.AllTrips -> disableAddIcon()
                        FilterAction.Close -> finishScreen()
                        is FilterAction.ToggleEnabled -> setFareClassSelected(effect.isEnabled)
                        is FilterAction.FlightSelected -> showFlightProperties(effect.flight)
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set first. Dismiss is sent before any listener exists, and Reset is sent
        // only after all click listeners are registered.
        setupToolbar()
        dispatchResetFilters()
        setupFareTypeClicks()
        setupFareClassClicks()
        setupPassengerClicks()
        setupSearchClick()
        setupOriginClick()
        dispatchLoadFilters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts into options menu callbacks so onOptionsItemSelected receives the up item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root.
        binding = FiltersBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in setupToolbar arrives as android.R.id.home. Apply is sent before
        // the activity finishes, and the super result is still returned for every item.
        if (item.itemId == android.R.id.home) {
            viewModel.handleEvent(FilterState.Apply)
            requireActivity().finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showPassengerCount(count: Int) {
        // Both icons are tinted enabled on each new count, and a later FlyNow or AllTrips effect
        // dims one of them again. For example, IndexChanged(3) leaves both icons enabled and shows
        // 3.
        binding?.let { binding ->
            tintIconEnabled(binding.headerRow.explorePassengersAddImageView)
            tintIconEnabled(binding.headerRow.explorePassengersRemoveImageView)
            binding.headerRow.explorePassengersCountTextView.text = count.toString()
        }
    }

    private fun showFlightProperties(flightProperties: FlightProperties) {
        val textView = binding?.headerRow?.explorePassengersCountTextView

        // Writes the passenger count and the fare type rows, then hands the fare type back to the
        // view model as a FareTypeSelected event.
        textView?.text = flightProperties.passengers.toString()

        setFareTypeSelected(flightProperties.oneWay)

        viewModel.handleEvent(
            event = FilterState.FareTypeSelected(flightProperties.fareType)
        )
    }

    private fun showOrigin(location: Location) {
        val textView = binding?.clearLabel
        // Fills the originFormat string with the city and code on the same label that opens origin
        // selection when tapped.
        textView?.text = getString(StringIds.originFormat, location.city, location.code)
    }

    private fun setFareClassSelected(isEconomy: Boolean) {
        // Keeps the two fare class rows mutually exclusive: true selects economy and clears
        // business, and false does the reverse.
        binding?.filterFareclassEconomyLayout?.selectedState = isEconomy
        binding?.filterFareclassBusinessLayout?.selectedState = !isEconomy
    }

    private fun setFareTypeSelected(isOneWay: Boolean) {
        // Does the same for the fare type pair: true selects one way and clears return.
        binding?.filterFaretypeOneWayLayout?.selectedState = isOneWay
        binding?.filterFaretypeReturnLayout?.selectedState = !isOneWay
    }

    private fun selectFareOption(
        selectedView: FiltersPreferenceView,
        viewToUnSelect: FiltersPreferenceView,
    ) {
        // Selecting one row always clears its partner, so each pair has exactly one selected row
        // after a click.
        selectedView.selectedState = true
        viewToUnSelect.selectedState = false
    }

    private fun disableAddIcon() {
        binding?.headerRow?.explorePassengersAddImageView?.let { imageView ->
            tintIconDisabled(imageView = imageView)
        }
    }

    private fun disableRemoveIcon() {
        binding?.headerRow?.explorePassengersRemoveImageView?.let { imageView ->
            tintIconDisabled(imageView = imageView)
        }
    }

    private fun tintIconDisabled(imageView: ImageView) {
        // Tinting sets a color filter on the image only, so the click listener stays active.
        imageView.setColorFilter(requireContext().getColor(AppColors.iconDisabled))
    }

    private fun tintIconEnabled(imageView: ImageView) {
        imageView.setColorFilter(requireContext().getColor(AppColors.iconEnabled))
    }

    /**
     * Sends Reset, and runs last in onViewCreated.
     */
    private fun dispatchLoadFilters() = viewModel.handleEvent(
        event = FilterState.Reset,
    )

    /**
     * Sends Dismiss, and runs right after setupToolbar.
     */
    private fun dispatchResetFilters() = viewModel.handleEvent(
        event = FilterState.Dismiss,
    )

    private fun setupFareTypeClicks() {
        binding?.filterFaretypeOneWayLayout?.apply {
            // Inside apply, this is the clicked row. binding is read again at click time, so a
            // click after onDestroyView does nothing.
            setOnClickListener {
                binding?.let { selectFareOption(this, it.filterFaretypeReturnLayout) }
            }
        }

        binding?.filterFaretypeReturnLayout?.apply {
            setOnClickListener {
                binding?.let { selectFareOption(this, it.filterFaretypeOneWayLayout) }
            }
        }
    }

    private fun setupFareClassClicks() {
        binding?.filterFareclassEconomyLayout?.apply {
            setOnClickListener {
                binding?.let { selectFareOption(this, it.filterFareclassBusinessLayout) }
            }
        }

        binding?.filterFareclassBusinessLayout?.apply {
            setOnClickListener {
                binding?.let { selectFareOption(this, it.filterFareclassEconomyLayout) }
            }
        }
    }

    private fun setupPassengerClicks() {
        binding?.headerRow?.explorePassengersAddImageView?.apply {
            setOnClickListener {
                // The count is read back from the displayed text, which must hold a plain integer,
                // because toInt throws NumberFormatException otherwise. The current value is sent
                // as CountChanged, and any new count returns through an IndexChanged effect.
                binding?.headerRow?.explorePassengersCountTextView?.let { countView ->
                    val count = countView.text.toString()
                        .toInt()
                    viewModel.handleEvent(FilterState.CountChanged(count))
                }
            }
        }

        binding?.headerRow?.explorePassengersRemoveImageView?.apply {
            setOnClickListener { view ->
                binding?.headerRow?.explorePassengersCountTextView?.let { countView ->
                    val count = countView.text.toString()
                        .toInt()
                    // The remove icon sends the same displayed count, as IndexSelected.
                    viewModel.handleEvent(FilterState.IndexSelected(count))
                }
            }
        }
    }

    private fun setupToolbar() {
        (activity as VMBaseViewBindingActivity).apply {
            // The host must be a VMBaseViewBindingActivity and the footer row root must be a
            // Toolbar, or a cast throws. this@ExploreFiltersFragment selects the fragment's
            // members over the activity's members inside apply.
            setSupportActionBar(this@ExploreFiltersFragment.binding?.footerRow?.root as Toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.title = this@ExploreFiltersFragment.getString(StringIds.filtersTitle)
        }
    }

    /**
     * The click is ignored when no location is selected. Otherwise SearchRequested is built from
     * the displayed passenger count and from the selectedState of the one-way and economy rows,
     * mapped as the arguments below show.
     */
    private fun setupSearchClick() = binding?.applyButton?.setOnClickListener { view ->
        val selectedLocation = viewModel.selectedLocation ?: return@setOnClickListener

        binding?.let { binding ->
            val count = binding.headerRow.explorePassengersCountTextView.text.toString()
                .toInt()

            val data = FilterState.SearchRequested(
                location = selectedLocation,
                numberOfPassengers = count,
                isMultiFlight = binding.filterFaretypeOneWayLayout.selectedState,
                isBusinessClass = binding.filterFareclassEconomyLayout.selectedState
            )

            viewModel.handleEvent(data)
        }
    }

    private fun setupOriginClick() {
        binding?.clearLabel?.setOnClickListener { view ->
            ManualOriginSelectionActivity.startFromActivity(requireActivity())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode 100 is handled. The ORIGIN_DATA extra is cast to a non-null Location, so
        // a missing extra or one of another type throws at the cast.
        if (resultCode == 100) {
            val location = data?.getSerializableExtra("ORIGIN_DATA")
            viewModel.handleEvent(FilterState.OriginSelected(location as Location))
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    private fun finishScreen() = requireActivity().finish()

    companion object {
        // Plain factory that places no arguments in the fragment.
        fun create() = ExploreFiltersFragment()
    }
}

/** The four option rows of the filters layout, in its order: one way, return, economy, business. */
private val FiltersBinding.filterFaretypeOneWayLayout get() = priceFilter
private val FiltersBinding.filterFaretypeReturnLayout get() = stopsFilter
private val FiltersBinding.filterFareclassEconomyLayout get() = timeFilter
private val FiltersBinding.filterFareclassBusinessLayout get() = airlineFilter

/**
 * Wraps the getter and setter pair as a property, so rows can be assigned with selectedState =
 * value.
 */
private var FiltersPreferenceView.selectedState: Boolean
    get() = getSelectedState()
    set(value) = setSelectedState(value)
