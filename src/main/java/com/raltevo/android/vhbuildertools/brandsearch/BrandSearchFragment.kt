/*
 * Shows brand search results in a two-column grid, sending typed text to the view model and
 * rendering the events it emits. setupSearchView wires the text listener, the grid spacing and the
 * span lookup. collectBrandEvents collects viewModel.eventFlow and routes each event to a dialog,
 * a list refresh, a single-item update, or a detail or celebration activity. binding is set only
 * between onCreateView and onDestroyView, so every view access goes through binding?.apply and
 * does nothing outside that window.
 */
package com.raltevo.android.vhbuildertools.brandsearch

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.raltevo.android.vhbuildertools.appwiring.DimenIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.datetime.addAfterTextChangedListener
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.hilt2.BrandListAdapter
import com.raltevo.android.vhbuildertools.offeractivation.GridSpacingDecoration
import com.raltevo.android.vhbuildertools.viewbinding.SearchListBinding
import com.mivazo.frequentflyer.common.model.BrandContent
import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailActivity
import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class BrandSearchFragment : SearchBaseFragment() {

    companion object

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment, not the host
     * activity.
     */
    private val viewModel: BrandSearchViewModel by viewModels()
    /**
     * Non-null while a message dialog is on screen; showMessageDialog checks it so dialogs never
     * stack.
     */
    private var alertDialog: AlertDialog? = null
    private var binding: SearchListBinding? = null

    /**
     * Assigned only in populateBrands. The span lookup and updateBrandItem read it directly, while
     * trackSearchResults checks isInitialized first.
     */
    private lateinit var brandsAdapter: BrandListAdapter
    /**
     * Last text typed; item clicks and the back-press tracking event both report it.
     */
    private var searchQuery: String? = ""

    private fun setupSearchView() {
        binding?.apply {
            searchInput.requestFocus()
            // Non-empty text triggers a new query. Clearing the field hides both the list and the
            // empty message instead of querying.
            searchInput.addAfterTextChangedListener { newText ->
                    searchQuery = newText
                    if (newText.isNotEmpty()) {
                        viewModel.onEvent(SearchState.QueryChanged(newText))
                    } else hideResultViews()
            }
            // The same dimension is used for both spacing arguments, with 2 matching the grid's
            // column count.
            resultsList.addItemDecoration(
                GridSpacingDecoration(
                    resultsList.resources.getDimension(DimenIds.brandGridSpacing).toInt(),
                    resultsList.resources.getDimension(DimenIds.brandGridSpacing).toInt(),
                    2
                )
            )
            val layoutManager = GridLayoutManager(resultsList.context, 2)
            // Header rows fill the whole row. For example, a header at position 0 takes both
            // columns, then items at 1 and 2 share the next row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (brandsAdapter.isHeaderPosition(position)) {
                        true -> 2
                        false -> 1
                    }
                }
            }

            resultsList.layoutManager = layoutManager

            //Close keyboard when the results list is touched
            resultsList.setOnTouchListener { view, _ ->
                hideSoftKeyboard(view)
                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // receives clicks after the keyboard closes.
                false
            }
        }
    }

    private fun setupToolbar() {
        binding?.apply {
            // The host activity must be a VMBaseViewBindingActivity, or this cast throws.
            val activity = requireActivity() as VMBaseViewBindingActivity
            // Blank title, so the toolbar shows only the up arrow and the search input.
            toolbar.title = ""
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    private fun openCelebrationScreen(
        celebrationState: CelebrationStates,
        celebrationContent: Celebration
    ) {
        CelebrationActivity.start(
            requireActivity(),
            celebrationState = celebrationState,
            celebrationContent = celebrationContent
        )
    }

    private fun showEmptyView() {
        binding?.apply {
            resultsList.hide()
            emptyText.show()
        }
    }

    /**
     * Makes the same view changes as showEmptyView; collectBrandEvents calls it for the Closed
     * event.
     */
    private fun showEmptyViewAgain() {
        binding?.apply {
            resultsList.hide()
            emptyText.show()
        }
    }

    private fun updateBrandItem(position: Int, brandItem: BrandItem) {
        brandsAdapter.updateBrand(position, brandItem)
    }

    private fun hideSoftKeyboard(view: View) {
        // Flags of 0 request a plain hide using the touched view's window token.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Left empty: searches here start from text changes in setupSearchView.
     */
    override fun onStartSearch() {
    }

    private fun trackSearchResults() {
        // Skips tracking when nothing was typed. Otherwise it reports the query with the adapter's
        // item count, which includes header rows, or 0 if no results list was ever built.
        if (!searchQuery.isNullOrEmpty()) {
            viewModel.onEvent(
                SearchState.SearchTermAt(
                    searchQuery ?: "",
                    if (this::brandsAdapter.isInitialized) brandsAdapter.itemCount else 0
                )
            )
        }
    }

    override fun collectBrandEvents() {
        // flowWithLifecycle runs collection only while the fragment is at least STARTED, so
        // dialogs and activity launches never happen from the background.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is BrandDetailState.MessageShown -> {
                            showMessageDialog(event.title, event.message)
                        }
                        is BrandDetailState.BrandListLoaded -> populateBrands(event.brands)
                        is BrandDetailState.BrandContentOpened -> {
                            openBrandDetailScreen(event.brandContent, event.deepLinkPayload)
                        }
                        is BrandDetailState.MerchantOpened -> {
                            openMerchantDetailScreen(event.merchant, event.deepLinkPayload)
                        }
                        // Idle and Closed both hide the list and show the empty message.
                        BrandDetailState.Idle -> showEmptyView()
                        BrandDetailState.Closed -> showEmptyViewAgain()
                        is BrandDetailState.BrandItemPicked -> {
                            updateBrandItem(event.position, event.brandItem)
                        }

                        is BrandDetailState.CelebrationShown -> {
                            openCelebrationScreen(
                                event.celebrationState,
                                event.celebrationContent
                            )
                        }
                    }
                }
        }
    }

    override fun onBackPressed(): Boolean {
        // Tracking runs before the base class handles the back press.
        trackSearchResults()
        return super.onBackPressed()
    }

    private fun openBrandDetailScreen(brandContent: BrandContent, deepLinkPayload: DeepLinkPayload?) {
        // Only the brand code is passed on; the detail screen works from that code and the
        // optional deep-link payload.
        BrandDetailActivity.start(requireActivity(), brandContent.code, deepLinkPayload)
    }

    private fun openMerchantDetailScreen(
        merchant: Merchant,
        deepLinkPayload: DeepLinkPayload?
    ) {
        MerchantDetailsActivity.start(requireActivity(), merchant.id, deepLinkPayload)

    }

    private fun hideResultViews() {
        binding?.apply {
            resultsList.hide()
            emptyText.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = SearchListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the views can be released; later binding?.apply calls become
        // no-ops.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup steps depend on binding, which onCreateView has already set by this point.
        setupToolbar()
        setupSearchView()
    }

    private fun showMessageDialog(title: String, message: String) {
        // Messages that arrive while a dialog is showing are dropped. Both the button and the
        // dismiss listener clear the field so the next message can appear. setCancelable(false)
        // stops the back key or an outside tap from closing it.
        if (alertDialog == null) {
            this.alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringIds.dialogPositiveButton) { dialog, which ->
                    alertDialog = null
                }
                .setOnDismissListener {
                    alertDialog = null
                }
                .setCancelable(false)
                .show()
        }
    }

    @Inject
    lateinit var imageResourceLoader: ImageResourceLoader

    private fun populateBrands(brands: List<BrandItem>) {
        // An empty list returns early and leaves the current views unchanged; an empty result is
        // shown through Idle or Closed instead.
        if (brands.isEmpty()) return

        binding?.apply {
            resultsList.show()
            emptyText.hide()

            // The lambda reads searchQuery when the click happens, so it reports the current text,
            // not the text from when the list was built.
            val onItemClick = { position: Int, item: BrandItem ->
                viewModel.onEvent(
                    SearchState.SearchQuery(
                        searchTerm = searchQuery ?: "",
                        brandItem = item,
                        position = brands.size
                    )
                )
            }

            // Forwards a like toggle with the item's position so the view model can answer with
            // BrandItemPicked for that row.
            val onLikeToggle = { item: BrandItem, position: Int, isLiked: Boolean ->
                viewModel.onEvent(
                    SearchState.BrandSelected(
                        brandItem = item,
                        position = position,
                        selected = isLiked
                    )
                )
            }

            // Each loaded list gets a new adapter that replaces the previous one, so the span
            // lookup and updateBrandItem follow the latest results.
            brandsAdapter = BrandListAdapter(
                context = requireContext(),
                imageResourceLoader = imageResourceLoader,
                onItemClick = onItemClick,
                onLikeToggle = onLikeToggle
            )

            brandsAdapter.submitBrands(list = brands)
            resultsList.apply {
                adapter = this@BrandSearchFragment.brandsAdapter
                // Tells the RecyclerView that item changes do not alter its own size, so it can
                // skip re-measuring itself.
                setHasFixedSize(true)
            }
        }
    }
}
