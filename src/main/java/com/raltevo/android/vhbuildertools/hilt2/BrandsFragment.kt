/*
 * Shows a two-column grid of brands that starts as shimmering placeholder cards and switches to
 * real brand cards once the view model sends them. User actions (resume, category picks, brand
 * taps, favourite toggles, deep links) go to BrandListViewModel through handleEvent. The fragment
 * draws each OffersState from navigationFlow by switching between the grid, an empty or error
 * header, a no-favourites footer with a Compose badge, the category filter, dialogs and detail
 * screens. All view work goes through the nullable binding, which exists only between onCreateView
 * and onDestroyView. The placeholder adapter is attached in onViewCreated and the real one on the
 * first Brands state, and updateBrand depends on that real adapter already existing.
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
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.dpToPx
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.setImageSpanText
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.fragments.PartnerCategoryView
import com.raltevo.android.vhbuildertools.icons.Drawables
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.offeractivation.GridSpacingDecoration
import com.raltevo.android.vhbuildertools.feature.FirstFavouriteBottomSheet
import com.raltevo.android.vhbuildertools.typography.Badge
import com.raltevo.android.vhbuildertools.typography.BannerBackground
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt fills imageResourceLoader during attach, so it is ready by the time onCreateView and
 * setupBrandsList build adapters with it.
 */
@AndroidEntryPoint
class BrandsFragment : HiltFragment(), PartnerCategoryView {
    /**
     * Null outside the view's lifetime; every use goes through ?. or ?: return, so states that
     * arrive with no view are dropped without drawing anything.
     */
    private var binding: ShimmerListBinding? = null

    @Inject lateinit var imageResourceLoader: ImageResourceLoader

    /**
     * Built only in loadBrands, so any access before the first Brands state throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var brandsAdapter: BrandListAdapter

    // Stays true until the first brands list has been shown
    private var awaitingData = true

    // Size of the most recently loaded brands list
    private var currentBrandCount = 0

    /**
     * Holds the single alert on screen, or null when none is shown; while it is non-null,
     * showAlertDialog ignores new alerts.
     */
    private var dialog: AlertDialog? = null

    /**
     * Scoped to this fragment, so the same view model and its flow survive configuration changes.
     */
    private val viewModel: BrandListViewModel by viewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Both events are sent on every resume, including the first, and always in this order:
        // Dismiss, then Back.
        viewModel.handleEvent(BrandEvent.Dismiss)
        viewModel.handleEvent(BrandEvent.Back)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismissing fires the dismiss listener, which also clears dialog, so the alert does not
        // outlive the view it belongs to.
        dialog?.dismiss()
        dialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBrandsList()
    }

    override fun hideProgress() {
        // Despite the name, this replaces the list with the empty-state header carrying the "no
        // brands" strings.
        hideBrandsList()
        showEmptyState(
            title = getString(StringIds.brands_empty_title),
            subTitle = getString(StringIds.brands_empty_message),
        )
    }

    override fun showCategory(category: PartnerCategory?) {
        // A null category is ignored: no event is sent and the filter selection is left as is.
        if (category == null) {
            return
        }
        // The view model is told first, then the filter view is marked; selectCategory expects the
        // filter to already exist as the first child of emptyState.
        viewModel.handleEvent(BrandEvent.CategorySelected(category, true))
        selectCategory(category)

    }

    override fun showError() {
        // Nothing is drawn here; the error is only turned into a Back event for the view model.
        viewModel.handleEvent(BrandEvent.Back)
    }

    override fun handleDeepLinkPayload() {
        // Passes on whatever getDeepLinkPayload returns, which may be null, so the view model
        // decides how to handle a missing link.
        viewModel.handleEvent(BrandEvent.DeepLink(getDeepLinkPayload()))
    }

    override fun observeViewModel() {

        // flowWithLifecycle pauses collection whenever the fragment drops below STARTED and
        // restarts it on the next start; lifecycleScope cancels the whole job when the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.navigationFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is OffersState.Alert -> showAlertDialog(state.title, state.message)
                        is OffersState.BrandDeepLink -> openBrandDetail(state.brandCode, state.deepLink)
                        is OffersState.MerchantDeepLink -> openMerchantDetails(state.merchant, state.deepLink)
                        OffersState.Closed -> showGamifiedOnboarding()
                        OffersState.Offline -> hideGamifiedOnboarding()
                        OffersState.Refresh -> scrollToTop()
                        is OffersState.CategoryList -> showCategoryFilter(state.categories, state.category)
                        is OffersState.Brands -> loadBrands(state.brands)
                        is OffersState.BrandSelected -> updateBrand(state.position, state.brandsItem)
                        OffersState.Empty -> showErrorState()
                        // A Retry before any brands list has loaded leaves the placeholders
                        // showing.
                        OffersState.Retry -> showErrorIfNotAwaiting()
                        OffersState.Loading -> hideCategoryFilter()
                        OffersState.Success -> showInfoSheet()
                        is OffersState.Message -> showAlert(state.title, state.message)
                        // Idle is drawn as the no-favourites footer.
                        OffersState.Idle -> showNoFavorites()
                        is OffersState.CelebrationState -> showCelebration(state.celebrationState, state.celebrationContent)
                        else -> Unit
                    }
                }
        }
    }

    private fun showCelebration(
        celebrationState: CelebrationStates,
        celebrationContent: Celebration,
    ) {
        // Opens a separate activity; this fragment keeps its state underneath.
        CelebrationActivity.start(requireActivity(), celebrationState, celebrationContent)
    }

    private fun showNoFavorites() {
        // The grid is hidden and the header is hidden too, so only the footer with its inline-icon
        // message and badge is visible.
        hideBrandsList()
        binding?.apply {
            listFooter.rootView.show()
            header.root.hide()
            listFooter.subtitleView.setImageSpanText(
                description1 = getString(StringIds.no_favorites_message_start),
                imageSpan = ImageSpan(requireContext(), DrawableIds.no_favorites_inline_icon, DynamicDrawableSpan.ALIGN_BOTTOM),
                description2 = getString(StringIds.no_favorites_message_end),
            )
        }
        // Runs on every Idle state; each setContent call replaces the previous badge composition.
        setupComposables()
    }

    private fun showInfoSheet() {
        // A fresh sheet is made each time, and its tag is still null because it has not been added
        // yet.
        val infoSheet = FirstFavouriteBottomSheet()
        infoSheet.show(childFragmentManager, infoSheet.tag)
    }

    private fun setupBrandsList() {
        binding?.apply {
            // The shimmer runs until loadBrands, hideBrandsList or another state hides it.
            shimmerLayout.showShimmer(true)
            contentLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), AppColors.brands_loading_background)
            )
            fastScroller.show()
            recyclerView.show()
            header.root.hide()

            // Placeholder items shown while the brands are loading
            val loadingAdapter = BrandListAdapter(requireContext(), imageResourceLoader, null, null)
            // Eight Loading items fill four rows of the two-column grid while data is pending.
            loadingAdapter.submitBrands(List(8) { BrandItem.Loading })
            recyclerView.apply {
                // The dimension is converted to pixels and truncated to whole pixels, then used
                // for both spacing arguments.
                val spacing = resources.getDimension(CardTextStyleIds.brands_grid_spacing).toInt()
                val decoration = GridSpacingDecoration(spacing, spacing, 2)
                // With no item animator, single-item updates from updateBrand redraw in place
                // without change animations.
                itemAnimator = null
                addItemDecoration(decoration)
                adapter = loadingAdapter
                // The span lookup asks the adapter currently attached.
                // Full-span items fill both of the 2 columns, and all other items take 1.
                layoutManager = GridLayoutManager(requireContext(), 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int =
                            when ((recyclerView.adapter as? BrandListAdapter ?: loadingAdapter).isHeaderPosition(position)) {
                                true -> 2
                                false -> 1
                            }
                    }
                }
            }
        }
    }

    private fun setupComposables() {
        binding?.let {
            it.listFooter.composeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // DisposeOnViewTreeLifecycleDestroyed keeps the composition until the view tree's
                // lifecycle owner is destroyed, not just until the view detaches.
                setContent {
                    MaterialTheme {
                        PointsBadge(
                            Badge(
                                displayText = context.getString(StringIds.gamified_onboarding_badge_text),
                                iconResourceId = Drawables.gamifiedOnboardingBadgeIcon,
                                gradient = BannerBackground.DUSK,
                                badgeSizeConfig = HeadingSize.LARGE,
                            )
                        )
                    }
                }
            }
        }
    }

    private fun updateBrand(index: Int, brand: BrandItem) {
        // Relies on an earlier Brands state having created brandsAdapter; index is passed through
        // unchecked to the adapter.
        brandsAdapter.updateBrand(index, brand)
    }

    private fun loadBrands(brands: List<BrandItem>) {
        binding?.apply {
            shimmerLayout.hideShimmer()
            // Set inside the binding block, so a Brands state that arrives with no view leaves
            // awaitingData true.
            awaitingData = false
            recyclerView.show()
            fastScroller.show()
            header.root.hide()
            listFooter.rootView.hide()

            // The real adapter is built only on the first Brands state and replaces the
            // placeholder adapter on the current list. Later loads reuse it through submitBrands.
            // Its tap callback reports the size of the latest brands list.
            if (!::brandsAdapter.isInitialized) {
                // Capturing currentBrandCount as a field means taps read its value at tap time;
                // after a load of 40 brands, tapping index 3 sends BrandTapped(brand, 40, 3).
                brandsAdapter = BrandListAdapter(requireContext(),
                    imageResourceLoader,
                    { index, brand ->
                        viewModel.handleEvent(BrandEvent.BrandTapped(brand, currentBrandCount, index))
                    }, {item, index, isFavorite ->
                        viewModel.handleEvent(
                            BrandEvent.BrandLikeToggled(item, index, isFavorite)
                        )
                    })
            }
            // The identity check swaps out the placeholder adapter once and skips the reassignment
            // on later loads, which would otherwise rebind every item.
            if (recyclerView.adapter !== brandsAdapter) {
                recyclerView.adapter = brandsAdapter
                recyclerView.setHasFixedSize(true)
            }

            // Updated before submitting so tap events always report the size of the list now
            // shown.
            currentBrandCount = brands.size
            brandsAdapter.submitBrands(brands)
            // Each new list, including a reload after a category change, starts at the top.
            recyclerView.scrollToPosition(0)
        }
    }

    private fun showCategoryFilter(filters: List<PartnerCategory>, selected: PartnerCategory?) {
        // An empty category list leaves the filter area as it was, neither shown nor rebuilt.
        if (filters.isEmpty()) return
        val fragmentCategoryFilterBinding = binding
        // With no view, the filter is not built at all.
        val emptyStateContainer = fragmentCategoryFilterBinding?.emptyState ?: return
        emptyStateContainer.show()

        val categoryListView = CustomCategoryFilterLayoutView(this@BrandsFragment.requireActivity()).apply {
            setCategories(
                filters,
                imageResourceLoader,
            ) { category ->
                viewModel.handleEvent(
                    BrandEvent.CategoryToggled(category, true)
                )
            }
        }

        // Clearing first keeps repeated CategoryList states from stacking filters; after this the
        // filter is child 0 and the divider child 1.
        emptyStateContainer.removeAllViews()
        emptyStateContainer.addView(categoryListView)

        // Horizontal rule below the category filter
        val rule = View(requireContext())
        // getDimension gives pixels as a float and toInt truncates it; the divider spans the full
        // width with this height.
        val ruleHeight = requireContext()
            .resources
            .getDimension(CardTextStyleIds.category_filter_divider_height)
            .toInt()
        rule.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ruleHeight
        )
        rule.setBackgroundColor(ContextCompat.getColor(requireContext(), AppColors.category_filter_divider))
        emptyStateContainer.addView(rule)

        // A null selection leaves the newly built filter with no category marked.
        selectCategory(selected)
    }

    private fun selectCategory(category: PartnerCategory?) {
        val fragmentCategoryFilterBinding = binding ?: return
        val categoryListView =
            fragmentCategoryFilterBinding.emptyState.getChildAt(0) as CustomCategoryFilterLayoutView
        category?.let { categoryListView.setSelectedCategory(it) }
    }

    private fun hideCategoryFilter() {
        binding?.emptyState?.hide()
    }

    private fun showAlert(title: String, message: String) {
        showAlertDialog(title, message)
    }

    private fun showAlertDialog(title: String, message: String) {
        // Only one alert is shown at a time; an alert that arrives while another is open is
        // dropped, not queued.
        if (dialog == null) {
            dialog = AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringIds.alert_ok) { _, _ ->
                    dialog = null
                }
                .setOnDismissListener {
                    // Clearing here as well as in the button covers every way the dialog can
                    // close, including dismiss from onDestroyView, since back cannot cancel it.
                    dialog = null
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun showErrorState() {
        hideBrandsList()
        showEmptyState(
            title = getString(StringIds.brands_error_title),
            subTitle = getString(StringIds.brands_error_message),
        )
    }

    private fun showErrorIfNotAwaiting() {
        // Only shown once a brands list has been loaded
        if (awaitingData) return
        hideBrandsList()
        showEmptyState(
            title = getString(StringIds.brands_error_title),
            subTitle = getString(StringIds.brands_error_message),
        )
    }

    private fun hideBrandsList() {
        binding?.apply {
            shimmerLayout.hideShimmer()
            // The views are hidden, not cleared, so the adapter keeps its items for a later
            // loadBrands.
            recyclerView.hide()
            fastScroller.hide()
        }
    }

    private fun showEmptyState(title: String, subTitle: String) {
        binding?.apply {
            listFooter.rootView.hide()
            // The header is reused for the empty, error and no-brands messages, with the footer
            // hidden so only one of them shows.
            header.root.show()
            header.titleText.text = title
            header.captionText.text = subTitle
        }
    }

    private fun scrollToTop() {
        binding?.let {
            it.fastScroller.show()
            // Posting delays the scroll until after pending layout passes, so it lands on the list
            // as laid out.
            it.recyclerView.post {
                it.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun showGamifiedOnboarding() {
        binding?.listFooter?.let {
            // Closed shows the footer's badge and title here; Offline hides the same two views.
            it.composeView.show()
            it.titleView.show()
        }
    }

    private fun hideGamifiedOnboarding() {
        binding?.listFooter?.let {
            it.composeView.hide()
            it.titleView.hide()
        }
    }

    private fun openMerchantDetails(merchant: Merchant, dp: DeepLinkPayload?) {
        // Only the merchant id is passed on, together with the optional deep link.
        MerchantDetailsActivity.start(requireActivity(), merchant.id, dp)
    }

    private fun openBrandDetail(brandCode: String, dp : DeepLinkPayload?) {
        // The brand is identified only by brandCode; the deep link may be null.
        BrandDetailActivity.start(requireActivity(), brandCode, dp)
    }

    companion object {
        /**
         * With a null link the fragment is created without an arguments bundle.
         */
        fun newInstance(link: DeepLinkPayload?) = if (link != null) BrandsFragment().apply {
            arguments = Bundle().apply {
                // The payload is stored under the key "DeepLinkPayload" in the fragment arguments.
                putParcelable("DeepLinkPayload", link)
            }
        } else BrandsFragment()
    }
}
