/*
 * Shows a two-column grid of brands and turns each state from BrandListViewModel into a change on
 * screen. setupRecyclerView first attaches a placeholder adapter holding eight loading items. The
 * first Brands state then builds the real adapter with tap and like callbacks and swaps it in.
 * observeViewModel routes each OffersState to one UI method, and user actions go back to the view
 * model as BrandEvent values through handleEvent. binding and alertDialog are tied to the view and
 * cleared in onDestroyView, so most UI methods return early when no view exists.
 */
package com.raltevo.android.vhbuildertools.hilt2

import android.app.AlertDialog
import android.os.Bundle
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.setImageSpanText
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.feature.FirstFavouriteBottomSheet
import com.raltevo.android.vhbuildertools.fragments.PartnerCategoryView
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DimenIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.icons.Drawables
import com.raltevo.android.vhbuildertools.offeractivation.GridSpacingDecoration
import com.raltevo.android.vhbuildertools.typography.BannerBackground
import com.raltevo.android.vhbuildertools.typography.Badge
import com.raltevo.android.vhbuildertools.typography.HeadingSize
import com.raltevo.android.vhbuildertools.typography.PointsBadge
import com.raltevo.android.vhbuildertools.viewbinding.ShimmerListBinding
import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.offers.CustomCategoryFilterLayoutView
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailActivity
import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import javax.inject.Inject
import kotlinx.coroutines.launch

class RejigBrandsFragment : HiltFragmentAlt(), PartnerCategoryView {

    /**
     * Set in onCreateView and cleared in onDestroyView. Methods that touch views read it through
     * `binding ?: return`, so a state that arrives without a view is ignored rather than crashing.
     */
    private var binding: ShimmerListBinding? = null

    private val viewModel: BrandListViewModel by viewModels()

    /**
     * Created by the first Brands state and kept for the fragment's lifetime, so it outlives view
     * recreation. updateBrand uses it directly, which means a Brands state must have been shown
     * before any BrandSelected state.
     */
    private lateinit var brandsAdapter: BrandListAdapter

    /**
     * Read inside the onItemClick lambda at tap time, so a tap always reports the size of the
     * latest submitted list rather than the list present when the adapter was built.
     */
    private var currentBrandsSize = 0

    @Inject
    lateinit var imageResourceLoader: ImageResourceLoader

    /**
     * Stays true until the first Brands state arrives; retryLoad ignores Retry while it is true.
     */
    private var isLoadingBrands = true

    /**
     * Non-null only while a dialog is open. showAlertDialog uses it as the one-dialog gate, and
     * onDestroyView dismisses it so the dialog does not outlive the view.
     */
    private var alertDialog: AlertDialog? = null

    companion object {
        /**
         * With a payload, the fragment gets an arguments bundle holding it under the key
         * "DeepLinkPayload"; with null, the fragment has no arguments at all.
         */
        fun newInstance(deepLinkPayload: DeepLinkPayload?) =
            if (deepLinkPayload != null) {
                RejigBrandsFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("DeepLinkPayload", deepLinkPayload)
                    }
                }
            } else {
                RejigBrandsFragment()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the detail and celebration activities this
        // fragment starts, so the view model receives Dismiss and then Back each time.
        viewModel.handleEvent(BrandEvent.Dismiss)
        viewModel.handleEvent(BrandEvent.Back)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the fragment is at least STARTED and cancels
            // collection below that, so states are never applied to a stopped screen.
            viewModel.navigationFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        // Loading only hides the emptyState container, which also holds the
                        // category filter. Closed shows the gamified footer and Offline hides it.
                        // Alert and Message open the same dialog.
                        OffersState.Loading -> hideEmptyState()
                        OffersState.Empty -> showNoOffers()
                        is OffersState.Brands -> showBrands(state.brands)
                        OffersState.Closed -> showGamifiedOnboarding()
                        OffersState.Offline -> hideGamifiedOnboarding()
                        is OffersState.CelebrationState -> navigateToCelebration(state.celebrationState, state.celebrationContent)
                        OffersState.Refresh -> scrollToTop()
                        is OffersState.CategoryList -> showCategories(state.categories, state.category)
                        is OffersState.BrandDeepLink -> navigateToBrandDetail(state.brandCode, state.deepLink)
                        is OffersState.MerchantDeepLink -> navigateToMerchantDetails(state.merchant, state.deepLink)
                        OffersState.Retry -> retryLoad()
                        OffersState.Idle -> showNoFavorites()
                        is OffersState.Alert -> showAlertDialog(state.title, state.message)
                        is OffersState.Message -> showAlertDialog(state.title, state.message)
                        is OffersState.BrandSelected -> updateBrand(state.position, state.brandsItem)
                        OffersState.Success -> showFavouriteSelection()
                    }
                }
        }
    }

    private fun showFavouriteSelection() {
        val sheet = FirstFavouriteBottomSheet()
        sheet.show(childFragmentManager, sheet.tag)
    }

    private fun showBrands(brands: List<BrandItem>) {
        with(binding ?: return) {
            shimmerLayout.hideShimmer()
            // Clearing this flag lets later Retry states show the no-offers message.
            isLoadingBrands = false
            recyclerView.show()
            fastScroller.show()
            header.root.hide()
            listFooter.rootView.hide()

            // Set before the adapter check so that the click lambda, created once, reads the new
            // size.
            currentBrandsSize = brands.size
            // Create adapter if it doesn't exist
            if (!::brandsAdapter.isInitialized) {
                brandsAdapter = BrandListAdapter(
                    requireContext(),
                    imageResourceLoader,
                    onItemClick = { brandIndex, brandItem ->
                        // Notify ViewModel about brand selection
                        viewModel.handleEvent(BrandEvent.BrandTapped(brandItem, currentBrandsSize, brandIndex))
                    },
                    onLikeToggle = { brandItem, position, isLiked ->
                        viewModel.handleEvent(BrandEvent.BrandLikeToggled(brandItem, position, isLiked))
                    },
                    showHeader = true,
                )
            }
            // Identity check: after setupRecyclerView or a view recreation, the RecyclerView holds
            // a different adapter, so the kept adapter is reattached once per view rather than on
            // every update.
            if (recyclerView.adapter !== brandsAdapter) {
                recyclerView.adapter = brandsAdapter
                recyclerView.setHasFixedSize(true)
            }

            brandsAdapter.submitBrands(brands)
            // Every new list starts at the top, even if the user had scrolled the previous one.
            recyclerView.scrollToPosition(0)
        }
    }

    override fun showError() {
    }

    override fun hideProgress() {
        // Hides the grid and puts the empty-brands title and message into the header.
        hideBrandsList()
      val title = getString(StringIds.emptyBrandsTitle)
      val message = getString(StringIds.emptyBrandsMessage)
      showEmptyMessage(title, message)
    }

    private fun hideBrandsList() {
        with(binding ?: return) {
            shimmerLayout.hideShimmer()
            recyclerView.hide()
            fastScroller.hide()
        }
    }

    private fun hideEmptyState() {
        // emptyState is the same container showCategories fills with the filter view, so hiding it
        // also hides the filter.
        binding?.emptyState?.hide()
    }

    // region Footer region

    private fun hideGamifiedOnboarding() {
        // Only the footer's compose badge and title are toggled here; showNoFavorites and
        // showEmptyMessage control the footer root.
        with(binding?.listFooter ?: return) {
            composeView.hide()
            titleView.hide()
        }
    }

    private fun showGamifiedOnboarding() {
        with(binding?.listFooter ?: return) {
            composeView.show()
            titleView.show()
        }
    }

    // endregion

    // region Actions

    private fun navigateToBrandDetail(brandCode: String, deepLinkPayload: DeepLinkPayload?) {
        BrandDetailActivity.start(requireActivity(), brandCode, deepLinkPayload)
    }

    private fun navigateToMerchantDetails(merchant: Merchant, deepLinkPayload: DeepLinkPayload?) {
        // Only the merchant's id reaches the activity; the rest of the Merchant object is dropped.
        MerchantDetailsActivity.LAUNCHER.start(requireActivity(), merchant.id, deepLinkPayload)
    }

    private fun navigateToCelebration(celebrationState: CelebrationStates, celebrationContent: Celebration?) {
       CelebrationActivity.start(requireActivity(), celebrationState, celebrationContent)
    }

    private fun showEmptyMessage(title: String, subTitle: String) {
        // The first argument goes to captionText and the second to titleText, and the footer is
        // hidden so header and footer never show together.
        with(binding ?: return) {
            listFooter.rootView.hide()
            header.root.show()
            header.captionText.text = title
            header.titleText.text = subTitle
        }
    }


    private fun showNoOffers() {
        hideBrandsList()
        // The local names are swapped relative to the string ids, but the net result matches
        // retryLoad: noOffersTitle ends up in captionText and noOffersMessage in titleText.
        val subTitle = getString(StringIds.noOffersTitle)
        val title = getString(StringIds.noOffersMessage)
        showEmptyMessage(subTitle, title)
    }

    private fun updateBrand(position: Int, brandsItem: BrandItem) {
        brandsAdapter.updateBrand(position, brandsItem)
    }

    private fun showAlertDialog(title: String, message: String?) {
        // Only one dialog is shown at a time. An Alert or Message state that arrives while one is
        // open is dropped, not queued.
        if (alertDialog == null) {
            // Both the positive button and the dismiss listener reset the field, so the next Alert
            // or Message can open a dialog. Because the dialog is not cancelable, back presses and
            // outside taps do not close it.
            alertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringIds.dialogPositiveButton) { _, _ -> alertDialog = null }
                .setOnDismissListener { alertDialog = null }.setCancelable(false)
                .show()
        }
    }

    override fun handleDeepLinkPayload() {
        // Forwards whatever getDeepLinkPayload returns, which may be null, for the view model to
        // turn into a BrandDeepLink or MerchantDeepLink state.
        viewModel.handleEvent(BrandEvent.DeepLink(getDeepLinkPayload()))
    }

    // endregion

    // region Category region

    private fun showCategories(categories: List<PartnerCategory>, category: PartnerCategory?) {
        // An empty list leaves any filter already on screen unchanged.
        if (categories.isEmpty()) {
            return
        }
      val header = (binding ?: return).emptyState ?: return
        header.show()

      // A fresh filter view is built on every call, and removeAllViews below leaves it as the only
      // child. selectCategoryInFilter relies on this by reading child 0.
      val categoryFilterLayoutView = CustomCategoryFilterLayoutView(requireActivity())
        categoryFilterLayoutView.setCategories(
            categories,
            imageResourceLoader
        ) { categorySelected ->
            viewModel.handleEvent(BrandEvent.CategorySelected(categorySelected, true))
        }
        header.removeAllViews()
        header.addView(categoryFilterLayoutView)
        selectCategoryInFilter(category)
    }

    /**
     * Precondition: showCategories must already have placed the filter at child 0, because the
     * hard cast throws if the container is empty or holds another view.
     */
    private fun selectCategoryInFilter(category: PartnerCategory?) {
        val categoryFilterLayoutView =
            (binding ?: return).emptyState.getChildAt(0) as CustomCategoryFilterLayoutView
        category?.let { categoryFilterLayoutView.setSelectedCategory(category) }
    }


    override fun showCategory(category: PartnerCategory?) {
        // A null category does nothing. Otherwise the view model is told about the toggle, and the
        // filter highlights the category without waiting for a new state.
        category?.let {
            viewModel.handleEvent(BrandEvent.CategoryToggled(category, true))
            selectCategoryInFilter(category)
        }
    }

    // endregion

    // region Scroll

    private fun scrollToTop() {
        with(binding ?: return) {
            fastScroller.show()
            // post defers the scroll until after the pending layout pass, so it applies to the
            // list that is about to be laid out.
            recyclerView.post {
                // Scroll to top after layout is complete
                recyclerView.scrollToPosition(0)
            }
        }
    }

    // endregion

    // region Setup

    private fun setupComposables() {
        (binding ?: return).listFooter.composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, matching
            // the point where binding is cleared.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Each Idle state calls setupComposables again, and setContent replaces any earlier
            // badge content.
            setContent {
                MaterialTheme {
                   val badgeText = context.getString(StringIds.gamifiedOnboardingBadgeText)
                    PointsBadge(
                        badge = Badge(
                            displayText = badgeText,
                            iconResourceId = Drawables.gamifiedOnboardingBadgeIcon,
                            gradient = BannerBackground.DUSK,
                            badgeSizeConfig = HeadingSize.LARGE
                        )
                    )
                }
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding ?: return) {
            // The shimmer stays on until showBrands or hideBrandsList hides it.
            shimmerLayout.showShimmer(true)
            contentLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), AppColors.brandsBackground))
            fastScroller.show()
            recyclerView.show()
            header.root.hide()

            // The placeholder adapter has null callbacks, so taps do nothing until showBrands
            // swaps in the real adapter.
            val adapter = BrandListAdapter(requireContext(), imageResourceLoader, null, null)

            // Initialize with loading list to show loading state
            val loadingList = ArrayList<BrandItem>(8)
            // Eight loading items fill four rows of the two-column grid.
            repeat(8) { loadingList.add(BrandItem.Loading) }
            adapter.submitBrands(loadingList)

            val dividerHeight = recyclerView.resources.getDimension(DimenIds.brandsGridSpacing).toInt()
            val dividerItemDecoration =
                GridSpacingDecoration(dividerHeight, dividerHeight, 2)
            // With no item animator, updateBrand and list submissions redraw in place without
            // change animations.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(dividerItemDecoration)
            recyclerView.adapter = adapter

            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The adapter is read at call time, so the lookup follows whichever adapter is
                // attached. For example, a header position returns 2 and fills a whole row, while
                // any other position returns 1, so two brands sit side by side.
                override fun getSpanSize(position: Int): Int {
                    // Full-width items take both spans, others take one
                    return if ((recyclerView.adapter as? BrandListAdapter)?.isHeaderPosition(position) == true) 2 else 1
                }
            }
            recyclerView.layoutManager = gridLayoutManager
        }
    }

    // endregion

    // region Retry

    private fun retryLoad() {
        // Retry is ignored until the first brand list has arrived. After that, it shows the same
        // no-offers message as showNoOffers.
        if (isLoadingBrands) return
        hideBrandsList()
        val title = getString(StringIds.noOffersTitle)
        val message = getString(StringIds.noOffersMessage)
        showEmptyMessage(title, message)
    }

    // endregion

    private fun showNoFavorites() {
        // The grid is hidden before the binding check. The footer then shows the subtitle as start
        // text, icon and end text, and setupComposables draws the badge.
        hideBrandsList()
        with(binding ?: return) {
            listFooter.rootView.show()
            header.root.hide()
            val title = getString(StringIds.noFavouritesSubtitleStart)
            val icon = ImageSpan(requireContext(), DrawableIds.noFavouritesSubtitleIcon, DynamicDrawableSpan.ALIGN_BOTTOM)
            val caption = getString(StringIds.noFavouritesSubtitleEnd)
            listFooter.subtitleView.setImageSpanText(title, icon, caption)
        }
        setupComposables()
    }
}
