/*
 * Lets the user search airports by typed text and pick one as the flight origin, then finishes the
 * host activity with the result. Typed text passes an input filter and goes to
 * ManualOriginSelectionViewModel as SearchState events. The view model answers through stateFlow
 * with OriginSelectionEvent values, which EventCollector turns into list updates, notes or
 * dialogs. Picking an airport returns it under ORIGIN_DATA with result code 100, while back, up
 * and the dialog close buttons return RESULT_OK with no data. The binding exists only between
 * onCreateView and onDestroyView, so views are reached through binding?. and calls made outside
 * that span do nothing.
 */
package com.mivazo.frequentflyer.scenes.manualoriginselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.base.BaseViewBinding
import com.raltevo.android.vhbuildertools.datetime.addAfterTextChangedListener
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.viewbinding.SearchListBinding
import com.mivazo.frequentflyer.common.model.Airport
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.mapToLocation
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ManualOriginSelectionFragment : Hilt_ManualOriginSelectionFragment() {

    @Inject
    lateinit var errorsProvider: ErrorHandler

    /**
     * Nullable because it lives only from onCreateView to onDestroyView; after that every
     * binding?. call here is skipped.
     */
    private var binding: SearchListBinding? = null
    private val viewModel: ManualOriginSelectionViewModel by viewModels()
    /**
     * Assigned only in setupRecyclerView, which onViewCreated runs last, so clearAdapter and
     * updateAirports must not be reached before it.
     */
    private lateinit var manualOriginSelectionAdapter: AirportListAdapter
    /**
     * Holds the builder from the most recent createAlertDialog call; showAlert shows from it, and
     * the dismiss listener sets it back to null.
     */
    private var dialogBuilder: AlertDialog.Builder? = null

    private fun hideKeyboard(view: View?) {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view gives a null window token; flag 0 asks for no extra hide behaviour.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun isInputValid(inputString: String): Boolean {
        return viewModel.isValidInput(inputString)
    }

    private fun finishWithLocation(location: Location) {
        requireActivity().apply {
            val data = Intent().apply {
                putExtra("ORIGIN_DATA", location)
            }
            // Result code 100 with the Location under ORIGIN_DATA marks a real pick, apart from
            // the RESULT_OK exits in finishOk.
            setResult(100, data)
            finish()
        }
    }

    private fun finishOk() {
        requireActivity().apply {
            // An empty Intent with RESULT_OK tells the caller the screen closed without a pick.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun initialize() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SearchListBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onBackPressed(): Boolean {
        finishOk()
        // Returning true reports the back press as handled once the screen is closing.
        return true
    }

    private fun setupToolbar(): Unit = with(requireActivity() as VMBaseViewBindingActivity) {
        binding?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                title = ""
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Tells the view model the screen is starting before the search field can send any query.
        viewModel.onEvent(SearchState.Initial)
        setupSearchField()
        setupInputFilter()
        setupRecyclerView()
    }

    private fun setupInputFilter() {
        // The filter sees only the inserted text in source, not the whole field, and checks it as
        // one piece: returning an empty string drops the whole insertion, and returning source
        // keeps it unchanged. A pasted chunk that fails isValidInput therefore adds nothing at
        // all.
        val filter = InputFilter { source, _, _, _, _, _ ->
            if (!isInputValid(source.toString())) "" else source
        }
        binding?.searchInput?.filters = arrayOf(filter)
    }

    private fun setupSearchField() {
        // Clearing the field sends an empty query, which gets no answer, so a search still running
        // can't fill the list again. It empties the list and shows the search note instead.
        binding?.searchInput?.addAfterTextChangedListener { text ->
            viewModel.onEvent(SearchState.SearchQuery(text))
            // A non-empty query shows the header above the results.
            if (text.isNotEmpty()) {
                binding?.headerText?.show()
            } else {
                binding?.headerText?.hide()
                clearAdapter()
            }
        }
    }

    private fun setupRecyclerView() {
        manualOriginSelectionAdapter =
            AirportListAdapter(emptyList(), object : AirportListAdapter.OnAirportClickListener {
                override fun onAirportClick(airport: Airport) {
                    // The view model hears of the pick before the activity finishes.
                    viewModel.onEvent(SearchState.AirportSelection(airport.code))
                    finishWithLocation(airport.mapToLocation())
                }
            })
        binding?.originSelectionSearchAirportsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = manualOriginSelectionAdapter
            setOnTouchListener { view, _ ->
                // Hide keyboard for any interaction on the result list
                hideKeyboard(view)
                // Returning false leaves the touch to the list, so scrolling and item clicks still
                // work.
                false
            }
        }
    }

    private fun showAlert() {
        dialogBuilder?.show()
    }

    private fun showSearchResults() {
        binding?.originSelectionSearchAirportsRecyclerView?.show()
        binding?.originSelectionNoteTextView?.hide()
    }

    private fun showEmptyState() {
        binding?.originSelectionSearchAirportsRecyclerView?.hide()
        // Sets the search note text, which showNoResults replaces with its own text in the same
        // view.
        binding?.originSelectionNoteTextView?.text = getString(StringIds.originSelectionSearchNote)
        binding?.originSelectionNoteTextView?.show()
    }

    private fun clearAdapter() {
        manualOriginSelectionAdapter.clearAirports()
        showEmptyState()
    }

    private fun createAlertDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        isRetryAlert: Boolean,
    ): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())
        dialogBuilder = builder
        builder.setTitle(title)
        builder.setMessage(message)
        // Not cancelable, so the dialog can only be left through its buttons.
        builder.setCancelable(false)

        // A retry alert offers a restart through SearchState.Initial or a close; otherwise the
        // single button closes the screen and negativeText is not used.
        if (isRetryAlert) {
            builder.setPositiveButton(positiveText) { _, _ ->
                viewModel.onEvent(SearchState.Initial)
            }
            builder.setNegativeButton(negativeText) { _, _ ->
                finishOk()
            }
        } else {
            builder.setPositiveButton(positiveText) { _, _ ->
                finishOk()
            }
        }

        builder.setOnDismissListener {
            dialogBuilder = null
        }

        return builder.create()
    }

    private fun updateAirports(airports: List<Airport>) {
        // Shows the list before filling it; the adapter receives the current query text together
        // with the airports.
        showSearchResults()
        binding?.let {
            manualOriginSelectionAdapter.updateAirports(
                it.searchInput.text.toString(),
                airports
            )
        }
    }

    /**
     * Uses the close-only dialog, so this error ends the screen once the button is pressed.
     */
    private fun showErrorAlert() {
        createAlertDialog(
            resources.getString(StringIds.alertErrorTitle),
            resources.getString(StringIds.originSelectionErrorMessage),
            resources.getString(StringIds.originSelectionCloseButton),
            "",
            false
        )
        showAlert()
    }

    /**
     * Same layout as showEmptyState, but with the no-results text.
     */
    private fun showNoResults() {
        binding?.originSelectionSearchAirportsRecyclerView?.hide()
        binding?.originSelectionNoteTextView?.show()
        binding?.originSelectionNoteTextView?.text = resources.getString(StringIds.originSelectionNoResults)
    }

    private fun showRetryAlert() {
        createAlertDialog(
            resources.getString(StringIds.alertErrorTitle),
            resources.getString(StringIds.originSelectionErrorMessage),
            resources.getString(StringIds.originSelectionRetryButton),
            resources.getString(StringIds.originSelectionCloseButton),
            true
        )
        showAlert()
    }

    private fun showError(throwable: Throwable) {

        // The two nulls and the trailing lambda go to ErrorHandler; the lambda reports
        // SearchState.Dismissed back to the view model.
        errorsProvider.handleError(
            throwable,
            null,
            null) {
            viewModel.onEvent(SearchState.Dismissed)
        }
    }

    override fun observeStateFlow() {
        lifecycleScope.launch {
            // Collection runs only while the fragment lifecycle is at least STARTED, and
            // collection starts again when it returns there.
            viewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(EventCollector())
        }
    }

    private inner class EventCollector : FlowCollector<OriginSelectionEvent> {
        override suspend fun emit(event: OriginSelectionEvent) {
            // Each of the five OriginSelectionEvent subtypes has its own branch here.
            when (event) {
                is OriginSelectionEvent.ErrorOccurred -> showError(event.throwable)
                is OriginSelectionEvent.AirportsLoaded -> updateAirports(event.airports)
                OriginSelectionEvent.ShowAlert -> showErrorAlert()
                OriginSelectionEvent.ShowNoResults -> showNoResults()
                OriginSelectionEvent.ShowRetryAlert -> showRetryAlert()
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter before dropping the binding, because the fragment keeps the adapter
        // field and it would otherwise stay linked to the destroyed RecyclerView.
        binding?.originSelectionSearchAirportsRecyclerView?.apply {
            adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow, enabled in setupToolbar, closes without a pick just like back.
            android.R.id.home -> {
                finishOk()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun newInstance() = ManualOriginSelectionFragment()
    }
}

/** The search list's result list and note, under the names this screen gives them. */
private val SearchListBinding.originSelectionSearchAirportsRecyclerView get() = resultsList
private val SearchListBinding.originSelectionNoteTextView get() = emptyText
