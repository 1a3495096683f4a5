/*
 * Runs the offers discover screen. Section states from the view model's event flow become changes
 * to three offer lists (liked brands, latest bonus, always-on) and to their shimmers and count
 * buttons. Screen effects from its action flow become activity launches, dialogs, in-place offer
 * updates and a close request to the parent fragment. User input goes back as actions passed to
 * onEvent, or as offer events passed to publishEvent. Each list starts with a placeholder adapter,
 * swapped for a real one when its first data arrives; view-bound fields are cleared in
 * onDestroyView, and every handler returns early while binding is null.
 */
package com.raltevo.android.vhbuildertools.discover

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.deeplink.DeepLinkFragment
import com.raltevo.android.vhbuildertools.deeplink.SpacingItemDecoration
import com.raltevo.android.vhbuildertools.discover.OffersNavAction.*
import com.raltevo.android.vhbuildertools.discover.OffersSectionState.*
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.fragments.BonusOfferAction.AemBonusOffer
import com.raltevo.android.vhbuildertools.fragments.BonusOfferAction.ContainerBonusOffer
import com.raltevo.android.vhbuildertools.fragments.ScreenEffect
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.offeractivation.GridSpacingDecoration
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory.ALWAYS_ON
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory.BONUS
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory.LIKED
import com.raltevo.android.vhbuildertools.offeractivation.SpannableBuilder
import com.raltevo.android.vhbuildertools.viewbinding.ScrollShimmerBinding
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.campaign.CampaignSplashActivity
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.offers.alloffers.ViewAllOffersActivity
import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsActivity
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements DeepLinkFragment.DiscoverListener; each callback either sends view model actions or
 * starts navigation directly.
 */
@AndroidEntryPoint
class DiscoverFragment :
    InjectingFragment(),
    DeepLinkFragment.DiscoverListener {
    // region Injected Dependencies
    @Inject
    lateinit var imageResourceLoader: ImageResourceLoader

    /**
     * Used only by showError, whose callback shows the fallback dialog.
     */
    @Inject
    lateinit var errorHandler: ErrorHandler
    // endregion

    // region Private Properties
    private var binding: ScrollShimmerBinding? = null
    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation while the fragment
     * instance lives.
     */
    private val viewModel: OffersDeepLinkViewModel by viewModels()

    /**
     * Null until the first liked-brands list arrives; after that the same adapter only receives
     * new lists until the view is destroyed.
     */
    private var likedBrandOffersAdapter: OffersAdapter? = null
    private var latestBonusOffersAdapter: OffersAdapter? = null
    private var alwaysOnOffersAdapter: AlwaysOnOffersAdapter? = null

    /**
     * Non-null while a dialog is showing; showDialog uses it to allow only one dialog at a time.
     */
    private var offerDialog: AlertDialog? = null
    /**
     * Works with refreshOnResume: when false, the next refresh skips RetryAction once and the flag
     * flips back to true.
     */
    private var resumeSkipped = true
    /**
     * Cleared by the first showLatestBonusOffers call and never set back to true here, so
     * hideLatestShimmer does nothing until latest bonus offers have been shown once.
     */
    private var initialLoad = true
    // endregion

    // region Public Methods
    override fun onCategorySelected(category: PartnerCategory) {
        // Opens the all-offers screen for BONUS with the chosen partner category preselected,
        // under request code 500.
        openViewAllOffers(BONUS, category)
    }

    /**
     * Sends the same refresh sequence as onResume (possible RetryAction, then RefreshAction), then
     * asks for DismissAction.
     */
    override fun onSeeAllRequested() {
        refreshOnResume()
        viewModel.onEvent(RefreshAction)
        viewModel.onEvent(DismissAction)
    }

    override fun reloadOffers() {
        // Wraps whatever getDeepLinkPayload returns, possibly null, in OpenDeepLinkAction.
        viewModel.onEvent(OpenDeepLinkAction(getDeepLinkPayload()))
    }

    /** The deep link that opened the offers tab goes to the view model with the new view. */
    override fun handleDeepLinkPayload() = reloadOffers()
    // endregion

    // region Lifecycle
    override fun observeViewModel() {
        // repeatOnLifecycle on the view's lifecycle cancels both collectors when the view stops
        // and restarts them when it starts again, so no state or effect touches a stopped or
        // destroyed view.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The two flows are collected in separate child coroutines so a slow handler on
                // one does not hold back the other.
                launch { viewModel.eventFlow.collect { handleViewState(it) } }
                launch { viewModel.actionFlow.collect { handleScreenEffect(it) } }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here before onViewCreated runs setupRecyclerViews, which returns
        // early without it.
        return ScrollShimmerBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Adapters are cleared with the binding because their click lambdas capture the old view
        // binding; the next view gets fresh adapters on its first data.
        binding = null
        likedBrandOffersAdapter = null
        latestBonusOffersAdapter = null
        alwaysOnOffersAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Order matters: BackAction first, then the optional RetryAction from refreshOnResume,
        // then RefreshAction.
        viewModel.onEvent(BackAction)
        refreshOnResume()
        viewModel.onEvent(RefreshAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Installs placeholder lists before any state arrives, so the first real data replaces
        // loading cards.
        setupRecyclerViews()

        viewModel.onEvent(DismissAction)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 500 is the request code used for offer details and all-offers launches; this result
        // makes the next refreshOnResume skip its retry.
        if (resultCode == 500) {
            resumeSkipped = false
        }
    }
    // endregion

    // region Screen Effect
    private fun handleScreenEffect(effect: ScreenEffect) {
        when (effect) {
            is ScreenEffect.ShowOffer ->
                updateOfferInAdapters(effect.position, effect.offer)

            is ScreenEffect.ShowMerchant ->
                openMerchantDetails(effect.merchant)

            is ScreenEffect.PromoDeepLink ->
                openMerchantDetailsWithPromo(effect.promocode, effect.deepLinkPayload)

            is ScreenEffect.PromoPayload ->
                openOfferDetails(effect.promocode, effect.payload)

            is ScreenEffect.ShowCampaign ->
                openCampaignSplash(effect.campaignType)

            is ScreenEffect.ShowMessage ->
                showDialog(effect.title, effect.message)

            is ScreenEffect.ShowError ->
                showError(effect.throwable, effect.title, effect.message)

            is ScreenEffect.Celebrate ->
                openCelebration(effect.celebrationState, effect.celebrationContent)

            // Dismiss has no data, so it is matched as an object rather than with is.
            ScreenEffect.Dismiss ->
                notifyParentClose()
        }
    }
    // endregion

    // region View State
    private fun handleViewState(state: OffersSectionState) {
        // Several object states map to hide or empty-state handlers rather than to handlers with
        // matching names, so check the pairing here before changing either side.
        when (state) {
            is EnabledSection         -> setShimmerVisible(state.enabled)
            is VisibleSection         -> setHeaderShimmerVisible(state.visible)

            RefreshSection            -> hideLatestBonusButton()
            ErrorSection              -> hideAlwaysOnButton()
            ClearSection              -> hideLikedBonusButton()
            EmptySection              -> hideAlwaysOnShimmer()
            LoadMoreSection           -> hideLatestShimmer()

            LoadingSection            -> showLikedBrandsEmpty()
            is DetailSection          -> openAllOffersInCategory(state.type, state.partnerCategory, state.payload)
            is TypeSection            -> openAllOffers(state.type)
            is PositionSection        -> showLikedBonusTotal(state.position)
            is IndexSection           -> showLatestBonusTotal(state.index)
            is CountSection           -> showAlwaysOnTotal(state.count)
            is LatestBonusSection     -> showLatestBonusOffers(state.latestBonusOffers)
            is AlwaysOnSection        -> showAlwaysOnOffers(state.alwaysOnOffers)
            is LikedBrandSection      -> showLikedBrandOffers(state.likedBrandOffers)
        }
    }
    // endregion

    // region State Handlers
    private fun setShimmerVisible(visible: Boolean) {
        // States that arrive without a view are dropped; the same guard appears in every handler
        // below.
        val viewBinding = binding ?: return

        if (visible) {
            viewBinding.shimmerPrimary.showShimmer(true)
        } else {
            viewBinding.shimmerPrimary.hideShimmer()
        }
    }

    private fun setHeaderShimmerVisible(visible: Boolean) {
        val viewBinding = binding ?: return

        if (visible) {
            viewBinding.shimmerSecondary.showShimmer(true)
        } else {
            viewBinding.shimmerSecondary.hideShimmer()
        }
    }

    /**
     * The liked list replaces the empty-state header: the header is hidden and the list and title
     * are shown on every call.
     */
    private fun showLikedBrandOffers(likedBrandOffers: List<OfferContainer>) {
        val viewBinding = binding ?: return

        viewBinding.headerBinding.root.hide()
        viewBinding.footerBinding.itemsList.show()
        viewBinding.footerBinding.titleText.show()

        // The early return means the title below is built only once, when the adapter is first
        // created.
        likedBrandOffersAdapter?.let {
            it.submitList(likedBrandOffers)
            return
        }

        // The click lambdas cast the offer to AemOfferContainerItem, so this adapter must only
        // report that item type to onOfferClick.
        likedBrandOffersAdapter = OffersAdapter(
            context = requireActivity(),
            imageLoader = imageResourceLoader,
            onOfferClick = { position, viewMode, offer ->
                viewBinding.footerBinding.itemsList.performHapticFeedback(HapticType.CONFIRM)
                viewModel.publishEvent(
                    AemBonusOffer(position, offer as OfferContainer.AemOfferContainerItem, viewMode, "offers-discover", LIKED)
                )
            },
            onLikeMoreClick = { position, viewMode, offer ->
                viewModel.publishEvent(ContainerBonusOffer(position, offer, viewMode, "discover", LIKED))
            }
        ).also {
            it.submitList(likedBrandOffers)
            viewBinding.footerBinding.itemsList.run {
                adapter = it
                // A new layout manager is set with the real adapter; the decorations added in
                // setupRecyclerViews stay on the list.
                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            }
        }

        // The ImageSpan covers the single space appended after the start text: if that text is 12
        // characters long, the span runs from 12 to 13 and the icon replaces the space.
        val title = SpannableBuilder().run {
            append(getString(StringIds.likedBrandsDescriptionStart))
                .append(" ")
                .append(getString(StringIds.likedBrandsDescriptionEnd))
                .setSpan(
                    ImageSpan(requireActivity(), DrawableIds.likedBrandsInlineIcon),
                    getString(StringIds.likedBrandsDescriptionStart).length,
                    getString(StringIds.likedBrandsDescriptionStart).length + 1
                )
                .setSpanForText(
                    StyleSpan(Typeface.BOLD),
                    getString(StringIds.likedBrandsDescriptionHighlight)
                )
                .build()
        }
        viewBinding.footerBinding.titleText.text = title
    }

    /**
     * Shows the header as a clickable empty state that sends CloseAction, and hides the liked list
     * and its title.
     */
    private fun showLikedBrandsEmpty() {
        val viewBinding = binding ?: return

        viewBinding.headerBinding.root.show()
        viewBinding.footerBinding.titleText.hide()

        viewBinding.headerBinding.root.setOnSafeClickListener { viewModel.onEvent(CloseAction) }
        viewBinding.headerBinding.headerText.text = getString(StringIds.noLikedBrandsMessage)

        viewBinding.footerBinding.itemsList.hide()
    }

    /**
     * The button text is the count formatted into viewAllOffersCount, and a click asks the view
     * model to open all BONUS offers.
     */
    private fun showLatestBonusTotal(total: Int) {
        val viewBinding = binding ?: return
        viewBinding.bodyBinding.submitButton.show()
        viewBinding.bodyBinding.submitButton.text = getString(StringIds.viewAllOffersCount, total)
        viewBinding.bodyBinding.submitButton.setOnSafeClickListener {
            viewModel.onEvent(OpenOfferTypeAction(BONUS))
        }
    }

    /**
     * Same pattern as showLatestBonusTotal, but on the always-on section button with ALWAYS_ON.
     */
    private fun showAlwaysOnTotal(total: Int) {
        val viewBinding = binding ?: return
        viewBinding.sectionBinding.submitButton.show()
        viewBinding.sectionBinding.submitButton.text = getString(StringIds.viewAllOffersCount, total)
        viewBinding.sectionBinding.submitButton.setOnSafeClickListener {
            viewModel.onEvent(OpenOfferTypeAction(OfferCategory.ALWAYS_ON))
        }
    }

    private fun showLatestBonusOffers(latestBonusOffers: List<OfferContainer>) {
        val viewBinding = binding ?: return

        // Marks that latest bonus offers have been shown, so later LoadMoreSection states may hide
        // the primary shimmer.
        initialLoad = false
        // Every call makes the primary shimmer container visible again, even if an earlier state
        // hid it.
        viewBinding.shimmerPrimary.show()
        viewBinding.bodyBinding.itemList.show()

        latestBonusOffersAdapter?.let {
            it.submitList(latestBonusOffers)
            return
        }

        latestBonusOffersAdapter = OffersAdapter(
            context = requireActivity(),
            imageLoader = imageResourceLoader,
            onOfferClick = { position, viewMode, offer ->
                viewBinding.bodyBinding.itemList.performHapticFeedback(HapticType.CONFIRM)
                viewModel.publishEvent(
                    AemBonusOffer(position, offer as OfferContainer.AemOfferContainerItem, viewMode, "offers-discover", BONUS)
                )
            },
            onLikeMoreClick = { position, viewMode, offer ->
                viewModel.publishEvent(ContainerBonusOffer(position, offer, viewMode, "discover", BONUS))
            }
        ).also {
            it.submitList(latestBonusOffers)
            viewBinding.bodyBinding.itemList.run {
                adapter = it
                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            }
        }
    }

    private fun hideLatestBonusButton() {
        val viewBinding = binding ?: return
        viewBinding.bodyBinding.submitButton.hide()
    }

    private fun hideLikedBonusButton() {
        val viewBinding = binding ?: return
        viewBinding.footerBinding.actionButton.hide()
    }

    /**
     * The liked section uses footerBinding.actionButton, while the other sections use their
     * submitButton.
     */
    private fun showLikedBonusTotal(total: Int) {
        val viewBinding = binding ?: return

        viewBinding.footerBinding.actionButton.show()
        viewBinding.footerBinding.actionButton.text = getString(StringIds.viewAllOffersCount, total)
        viewBinding.footerBinding.actionButton.setOnSafeClickListener {
            viewModel.onEvent(OpenOfferTypeAction(LIKED))
        }
    }

    /**
     * Unlike the two horizontal lists, this list keeps the two-row grid layout manager from
     * setupRecyclerViews; only the adapter is replaced.
     */
    private fun showAlwaysOnOffers(alwaysOnOffers: List<OfferContainer>) {
        val viewBinding = binding ?: return

        viewBinding.shimmerPrimary.show()

        alwaysOnOffersAdapter?.let {
            it.submitList(alwaysOnOffers)
            return
        }

        alwaysOnOffersAdapter = AlwaysOnOffersAdapter(
            context = requireActivity(),
            imageLoader = imageResourceLoader,
            onOfferClick = { position, viewMode, offer ->
                viewModel.publishEvent(
                    ContainerBonusOffer(position, offer, viewMode, "discover", ALWAYS_ON)
                )
            }
        ).also {
            it.submitList(alwaysOnOffers)
            // The placeholder adapter is replaced here, so the six loading cells vanish on the
            // first real list.
            viewBinding.sectionBinding.itemList.adapter = it
        }

        // This listener lives on sectionBinding.submitButton. showAlwaysOnTotal sets its listener
        // on the same button.
        viewBinding.sectionBinding.submitButton.setOnSafeClickListener {
            viewModel.onEvent(OpenOfferTypeAction(OfferCategory.ALWAYS_ON))
        }
    }

    private fun hideAlwaysOnButton() {
        val viewBinding = binding ?: return
        viewBinding.sectionBinding.submitButton.hide()
    }

    private fun hideAlwaysOnShimmer() {
        val viewBinding = binding ?: return
        viewBinding.shimmerPrimary.hide()
    }

    /**
     * Returns until showLatestBonusOffers has run once, so loading placeholders keep their shimmer
     * during the first load.
     */
    private fun hideLatestShimmer() {
        if (initialLoad) {
            return
        }

        val viewBinding = binding ?: return
        viewBinding.shimmerPrimary.hide()
    }

    /**
     * A true flag sends RetryAction and stays true; a false flag, set by a 500 result, skips one
     * retry and resets to true.
     */
    private fun refreshOnResume() {
        if (resumeSkipped) {
            viewModel.onEvent(RetryAction)
        } else {
            resumeSkipped = !resumeSkipped
        }
    }
    // endregion

    // region Navigation
    private fun openOfferDetails(promoCode: String, deepLinkPayload: DeepLinkPayload?) {
        // Started for a result with request code 500, so returning with result 500 reaches
        // onActivityResult.
        OfferDetailsActivity.startForResult(this, promoCode, deepLinkPayload, 500)
    }

    /**
     * The promo value from the screen effect is passed as the merchant id.
     */
    private fun openMerchantDetailsWithPromo(merchantId: String, deepLinkPayload: DeepLinkPayload?) {
        MerchantDetailsActivity.LAUNCHER.start(requireActivity(), merchantId, deepLinkPayload)
    }

    private fun openMerchantDetails(merchant: Merchant) {
        // Launched without a deep link payload and not for a result.
        MerchantDetailsActivity.LAUNCHER.start(requireActivity(), merchant.id, null)
    }

    private fun openCelebration(celebrationState: CelebrationStates, celebrationContent: Celebration) {
        CelebrationActivity.LAUNCHER.start(requireActivity(), celebrationState, celebrationContent)
    }

    private fun openCampaignSplash(campaignType: CampaignType) {
        CampaignSplashActivity.LAUNCHER.start(requireActivity(), campaignType)
    }

    /**
     * Same as openAllOffers, but it also passes the preselected partner category and the deep link
     * payload.
     */
    private fun openAllOffersInCategory(type: OfferCategory, category: PartnerCategory?, deepLinkPayload: DeepLinkPayload?) {
        openViewAllOffers(type, category, deepLinkPayload)
    }

    private fun openAllOffers(type: OfferCategory) {
        openViewAllOffers(type, null)
    }

    /**
     * Every all-offers launch uses request code 500, shared with onActivityResult.
     */
    private fun openViewAllOffers(
        category: OfferCategory,
        partnerCategory: PartnerCategory?,
        deepLinkPayload: DeepLinkPayload? = null
    ) {
        ViewAllOffersActivity.start(
            previousFragment = this,
            type = category,
            requestCode = 500,
            preSelected = partnerCategory,
            payload = deepLinkPayload
        )
    }

    private fun notifyParentClose() {
        // A null parent gives null and nothing happens; a non-null parent of another type makes
        // the cast throw.
        val listener = parentFragment as DeepLinkFragment?

        listener?.notifyClose()
    }
    // endregion

    private fun showError(throwable: Throwable, title: String, message: String) {
        // The dialog is shown only from the handler's callback, and only if the fragment is still
        // attached by then.
        errorHandler.handleError(throwable, null, null) {
            if (isAdded) {
                showDialog(title, message)
            }
        }
    }

    // region Dialog
    private fun showDialog(title: String, message: String) {
        // A second message while a dialog is up is dropped, not queued.
        if (offerDialog != null) return

        // Both the OK button and dismissal clear the field, so the next message can show a new
        // dialog; the dialog cannot be cancelled by back press or outside touch.
        offerDialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                StringIds.dialogOk
            ) { _, _ ->
                offerDialog = null
            }
            .setOnDismissListener {
                offerDialog = null
            }
            .setCancelable(false)
            .show()
    }
    // endregion

    // region Setup RecyclerViews
    private fun setupRecyclerViews() {
        // Runs only with a view; the three lists are shown at once so placeholders are visible
        // before data arrives.
        val viewBinding = binding ?: return

        viewBinding.footerBinding.itemsList.show()
        viewBinding.bodyBinding.itemList.show()
        viewBinding.sectionBinding.itemList.show()

        // One placeholder adapter with three loading cards is shared by the liked and latest bonus
        // lists until each gets its own adapter.
        val offersAdapter = OffersAdapter(requireActivity(), imageResourceLoader, null, null)
        List(3) { OfferContainer.Loading }.also {
            offersAdapter.submitList(it)
        }

        viewBinding.footerBinding.itemsList.run {
            // Decorations are added only here, once per view, so swapping adapters later does not
            // stack extra spacing.
            val spacing = resources.getDimension(CardTextStyleIds.offerCardSpacing).toInt()
            val padding = resources.getDimension(CardTextStyleIds.offerListEdgePadding).toInt()
            addItemDecoration(SpacingItemDecoration(spacing, padding))
            adapter = offersAdapter
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        }

        viewBinding.bodyBinding.itemList.run {
            val spacing = resources.getDimension(CardTextStyleIds.offerCardSpacing).toInt()
            val padding = resources.getDimension(CardTextStyleIds.offerListEdgePadding).toInt()
            addItemDecoration(SpacingItemDecoration(spacing, padding))
            adapter = offersAdapter
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        }

        viewBinding.sectionBinding.itemList.run {
            // The always-on placeholder has six loading cells, which fill three columns of the
            // two-row grid.
            val alwaysOnAdapter = AlwaysOnOffersAdapter(requireActivity(), imageResourceLoader, null)
            List(6) { OfferContainer.Loading }.also {
                alwaysOnAdapter.submitList(it)
            }

            val spacing = resources.getDimension(CardTextStyleIds.alwaysOnCardSpacing).toInt()
            val padding = resources.getDimension(CardTextStyleIds.offerListEdgePadding).toInt()
            addItemDecoration(GridSpacingDecoration(spacing, padding, 2))
            adapter = alwaysOnAdapter
            // A horizontal grid with span count 2 lays items out in two rows that scroll sideways;
            // the decoration is given the same count 2.
            layoutManager = GridLayoutManager(context, 2).also {
                it.orientation = RecyclerView.HORIZONTAL
            }
        }
    }
    // endregion

    // region Update Adapter
    private fun updateOfferInAdapters(position: Int, offer: Offer) {
        // The same position and offer go into both bonus adapters; an adapter not yet created is
        // skipped.
        likedBrandOffersAdapter?.insertOffer(position, OfferContainer.AemOfferContainerItem(offer))
        latestBonusOffersAdapter?.insertOffer(position, OfferContainer.AemOfferContainerItem(offer))
    }
    // endregion

    companion object {
        /**
         * Builds the fragment with the payload in its arguments under the key DeepLinkPayload; a
         * null payload is stored as null.
         */
        fun newInstance(deepLinkPayload: DeepLinkPayload?): DiscoverFragment {
            return DiscoverFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("DeepLinkPayload", deepLinkPayload)
                }
            }
        }
    }
}
