/*
 * Shows three offer sections inside a dialog fragment: a horizontal latest-bonus list, a
 * horizontal liked-brands list and a two-row always-on grid. All three start with loading
 * placeholders and are then filled with real data from OffersDeepLinkViewModel. User input (item
 * taps, view-all buttons, category picks, resume) goes to the ViewModel as events. The ViewModel
 * replies on two flows: section states that show, hide or fill views, and one-off screen effects
 * that start activities, show dialogs or close this screen through its parent. The binding and the
 * three adapters exist only between onCreateView and onDestroyView, and each view helper checks
 * the binding first.
 */
package com.raltevo.android.vhbuildertools.discover

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.DimenIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.deeplink.DeepLinkFragment
import com.raltevo.android.vhbuildertools.deeplink.SpacingItemDecoration
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.fragments.BonusOfferAction
import com.raltevo.android.vhbuildertools.fragments.PartnerCategoryListener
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
 * Hilt injects the two lateinit fields, so they must not be read before injection has run in the
 * fragment's attach step.
 */
@AndroidEntryPoint
class DiscoverOffersFragment : InjectingDialogFragment(), PartnerCategoryListener {

    @Inject
    lateinit var imageResourceLoader: ImageResourceLoader

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * The owner is the fragment itself, so the ViewModel is kept in this fragment's own
     * ViewModelStore and outlives view recreation but not the fragment.
     */
    private val viewModelOwner = lazy(mode = LazyThreadSafetyMode.NONE) { this }
    /**
     * The store, creation extras and factory all come from that owner. CreationExtras.Empty and
     * the fragment's own factory are used only if the owner does not implement
     * HasDefaultViewModelProviderFactory.
     */
    private val viewModel by createViewModelLazy(OffersDeepLinkViewModel::class, { viewModelOwner.value.viewModelStore }, {
        (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }) {
        (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: defaultViewModelProviderFactory
    }

    /**
     * The adapters are created lazily by the show methods the first time data arrives. They are
     * nulled with the view, so a new view gets new adapters rather than ones bound to destroyed
     * RecyclerViews.
     */
    private var latestBonusOffersAdapter: OffersAdapter? = null
    private var likedBrandOffersAdapter: OffersAdapter? = null
    private var alwaysOnOffersAdapter: AlwaysOnOffersAdapter? = null

    /**
     * Holds the inflated layout. It is non-null only while the view exists, and every helper reads
     * it through a null check, so states that arrive after onDestroyView change nothing.
     */
    private var binding: ScrollShimmerBinding? = null

    /**
     * The single dialog currently on screen. While it is non-null, showOfferDialog ignores new
     * requests.
     */
    private var offerDialog : AlertDialog? = null
    /**
     * Starts true, so a plain resume sends RetryAction. onActivityResult sets it to false, and
     * resumeOffersIfNeeded flips it back to true after one skipped retry.
     */
    private var skipNextResume = true
    /**
     * Stays true until the first latest-bonus list is shown. hideShimmerIfLoaded only acts once
     * this is false.
     */
    private var latestBonusLoading = true

    /**
     * Inflates with attachToParent false; the fragment framework attaches the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScrollShimmerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Placeholders must be installed after the view exists, because setupRecyclerViews works only
     * through the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
    }

    /**
     * Clearing the binding and adapters here makes later state callbacks skip their work. It also
     * makes the next show call build fresh adapters for the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        latestBonusOffersAdapter = null
        likedBrandOffersAdapter = null
        alwaysOnOffersAdapter = null
    }

    /**
     * Sends events in a fixed order on every resume: BackAction, then RetryAction unless skipped,
     * then RefreshAction, then DismissAction.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onEvent(OffersNavAction.BackAction)
        resumeOffersIfNeeded()
        viewModel.onEvent(OffersNavAction.RefreshAction)
        viewModel.onEvent(OffersNavAction.DismissAction)
    }

    /**
     * A category picked in the partner list opens the full bonus-offer screen with that category
     * preselected. A null category opens it without a preselection.
     */
    override fun onCategorySelected(category: PartnerCategory?) {
        launchViewAllOffers(type = BONUS, preselectedCategory = category)
    }

    /**
     * Dismissal needs no handling in this fragment.
     */
    override fun onDismiss() = Unit

    /**
     * Only the result code is checked here, not the request code. Any child screen that returns
     * 500 therefore turns off the next retry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 500) {
            skipNextResume = false
        }
    }

    // After a child screen returned result code 500, one retry on resume is skipped.
    private fun resumeOffersIfNeeded() {
        if (skipNextResume) {
            viewModel.onEvent(OffersNavAction.RetryAction)
        } else {
            skipNextResume = !skipNextResume
        }
    }

    /**
     * Opens merchant details by merchant id, with no deep-link payload.
     */
    private fun openMerchantDetails(merchant: Merchant) {
        MerchantDetailsActivity.LAUNCHER.start(activity = requireActivity(), merchantId = merchant.id, deepLinkPayload = null)
    }

    /**
     * The promo code is passed in the merchantId argument, together with the payload received from
     * the deep link.
     */
    private fun openMerchantDetailsWithPromo(promoCode: String, deepLinkPayload: DeepLinkPayload?) {
        MerchantDetailsActivity.LAUNCHER.start(activity = requireActivity(), merchantId = promoCode, deepLinkPayload = deepLinkPayload)
    }

    /**
     * The first call builds the grid adapter, fills it and wires the view-all button. Later calls
     * only submit the new list to the existing adapter, which also replaces the placeholder
     * adapter from setupRecyclerViews on the first call.
     */
    private fun showAlwaysOnOffers(alwaysOnOffers: List<OfferContainer>) {
        binding?.let { binding ->

            binding.shimmerPrimary.show()
            when (alwaysOnOffersAdapter) {
                null -> {
                    // Taps on a grid item publish ContainerBonusOffer with the item's position,
                    // its index inside its container, the source tag "discover" and the ALWAYS_ON
                    // category.
                    alwaysOnOffersAdapter= AlwaysOnOffersAdapter(
                        requireActivity(),
                        imageResourceLoader,
                        { position, offerIndex, offer ->
                            viewModel.publishEvent(BonusOfferAction.ContainerBonusOffer(position, offer, offerIndex, "discover", ALWAYS_ON))
                        }
                    ).apply {
                        submitList(alwaysOnOffers)
                        binding.sectionBinding.itemList.adapter = this
                        // The same listener is also set by showAlwaysOnButton, so the button opens
                        // the always-on list whichever call ran last.
                        binding.sectionBinding.submitButton.setOnSafeClickListener {
                            viewModel.onEvent(OffersNavAction.OpenOfferTypeAction(ALWAYS_ON))
                        }
                    }
                }
                else -> alwaysOnOffersAdapter?.submitList(alwaysOnOffers)
            }
        }
    }

    /**
     * Shows the view-all button with the total filled into the string, for example "view all" text
     * formatted with 24 when the count is 24.
     */
    private fun showAlwaysOnButton(totalOffers: Int) {
        binding?.let { binding ->
            binding.sectionBinding.submitButton.show()
            binding.sectionBinding.submitButton.text = getString(StringIds.view_all_count, totalOffers)
            binding.sectionBinding.submitButton.setOnSafeClickListener {
                viewModel.onEvent(OffersNavAction.OpenOfferTypeAction(ALWAYS_ON))
            }
        }
    }

    /**
     * Marking loading as finished lets later LoadMoreSection states hide the primary shimmer.
     */
    private fun showLatestBonusOffers(latestBonusOffers: List<OfferContainer>) {
        binding?.let { binding ->

            latestBonusLoading = false
            binding.shimmerPrimary.show()
            binding.bodyBinding.itemList.show()
            when (latestBonusOffersAdapter) {
                null -> {
                    // This adapter takes two callbacks. One handles curated items: it gives haptic
                    // feedback, casts the item to AemOfferContainerItem and publishes
                    // AemBonusOffer tagged "offers-discover". The other publishes
                    // ContainerBonusOffer tagged "discover". Both use the BONUS category.
                    latestBonusOffersAdapter= OffersAdapter(
                        requireActivity(),
                        imageResourceLoader,
                        { position, offerIndex, offer ->
                            binding.bodyBinding.itemList.performHapticFeedback(HapticType.CONFIRM)
                            viewModel.publishEvent(
                                BonusOfferAction.AemBonusOffer(position, offer as OfferContainer.AemOfferContainerItem, offerIndex, "offers-discover", BONUS))
                        },
                        { position, offerIndex, offer ->
                            viewModel.publishEvent(
                                BonusOfferAction.ContainerBonusOffer(position, offer, offerIndex, "discover", BONUS))
                        }
                    ).apply {
                        submitList(latestBonusOffers)
                        binding.bodyBinding.itemList.adapter = this
                        // A new horizontal LinearLayoutManager is set along with the adapter. The
                        // spacing decoration added during setup stays on the RecyclerView.
                        binding.bodyBinding.itemList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                    }
                }
                else -> latestBonusOffersAdapter?.submitList(latestBonusOffers)
            }
        }
    }

    /**
     * Hides the empty-state header and shows the list and title again, which reverses
     * showLikedBrandEmptyState. The adapter and title are built only once per view.
     */
    private fun showLikedBrandOffers(likedBrandOffers: List<OfferContainer>) {
        binding?.let { binding ->

            binding.headerBinding.root.hide()
            binding.footerBinding.itemsList.show()
            binding.footerBinding.titleText.show()
            when (likedBrandOffersAdapter) {
                null -> {
                    // Same two callbacks as the latest-bonus list, except haptics come from the
                    // liked list and both events carry the LIKED category.
                    likedBrandOffersAdapter= OffersAdapter(
                        requireActivity(),
                        imageResourceLoader,
                        { position, offerIndex, offer ->
                            binding.footerBinding.itemsList.performHapticFeedback(HapticType.CONFIRM)
                            viewModel.publishEvent(
                                BonusOfferAction.AemBonusOffer(position, offer as OfferContainer.AemOfferContainerItem, offerIndex, "offers-discover", LIKED))
                        }, { position, offerIndex, offer ->
                            viewModel.publishEvent(
                                BonusOfferAction.ContainerBonusOffer(position, offer, offerIndex, "discover", LIKED))
                        }
                    ).apply {
                        submitList(likedBrandOffers)
                        binding.footerBinding.itemsList.adapter = this
                        binding.footerBinding.itemsList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                        // The text is prefix, one space, suffix. The image span covers the range
                        // from prefix length to prefix length plus one, which is exactly that
                        // space. For example, a 10-character prefix gives span 10 to 11, replacing
                        // the space with the icon. The bold style is then applied wherever the
                        // bold string occurs in the text.
                        binding.footerBinding.titleText.text =
                            SpannableBuilder()
                                .append(getString(StringIds.liked_brands_description_prefix)).append(" ")
                                .append(getString(StringIds.liked_brands_description_suffix))
                                .setSpan(
                                    ImageSpan(requireActivity(), DrawableIds.liked_brands_icon),
                                    getString(StringIds.liked_brands_description_prefix).length,
                                    getString(StringIds.liked_brands_description_prefix).length + 1
                                ).setSpanForText(
                                    StyleSpan(Typeface.BOLD),
                                    getString(StringIds.liked_brands_description_bold)
                                ).build()
                    }
                }
                else -> likedBrandOffersAdapter?.submitList(likedBrandOffers)
            }
        }
    }

    /**
     * Inserts the same offer at the same position in both carousels, each wrapped in its own
     * AemOfferContainerItem. A section whose adapter does not exist yet is skipped.
     */
    private fun updateLikedAndBonusOffer(position: Int, offer: Offer) {
        likedBrandOffersAdapter?.insertOffer(position, OfferContainer.AemOfferContainerItem(offer))
        latestBonusOffersAdapter?.insertOffer(position, OfferContainer.AemOfferContainerItem(offer))
    }

    /**
     * Shows the latest-bonus view-all button with the count and opens the BONUS list when tapped.
     */
    private fun showLatestBonusAllButton(totalOffers: Int) {
        binding?.let { binding ->
            binding.bodyBinding.submitButton.show()
            binding.bodyBinding.submitButton.text = getString(StringIds.view_all_count, totalOffers)
            binding.bodyBinding.submitButton.setOnSafeClickListener {
                viewModel.onEvent(OffersNavAction.OpenOfferTypeAction(BONUS))
            }
        }
    }

    /**
     * Shows the liked-brands view-all button with the count and opens the LIKED list when tapped.
     */
    private fun showLikedBonusAllButton(totalOffers: Int) {
        binding?.let { binding ->
            binding.footerBinding.actionButton.show()
            binding.footerBinding.actionButton.text = getString(StringIds.view_all_count, totalOffers)
            binding.footerBinding.actionButton.setOnSafeClickListener {
                viewModel.onEvent(OffersNavAction.OpenOfferTypeAction(LIKED))
            }
        }
    }

    /**
     * Replaces the liked list and its title with a header showing the empty-state text. Tapping
     * the header sends CloseAction.
     */
    private fun showLikedBrandEmptyState() {
        binding?.let { binding ->
            binding.headerBinding.root.show()
            binding.footerBinding.titleText.hide()
            binding.headerBinding.root.setOnSafeClickListener {
                viewModel.onEvent(OffersNavAction.CloseAction)
            }
            binding.headerBinding.headerText.text = getString(StringIds.liked_brands_empty_state)
            binding.footerBinding.itemsList.hide()
        }
    }

    /**
     * Hides the primary shimmer container regardless of loading progress.
     */
    private fun hideLatestShimmer() {
        binding?.shimmerPrimary?.hide()
    }

    private fun hideAlwaysOnButton() {
        binding?.sectionBinding?.submitButton?.hide()
    }

    private fun hideLatestBonusAllButton() {
        binding?.bodyBinding?.submitButton?.hide()
    }

    private fun hideLikedBonusAllButton() {
        binding?.footerBinding?.actionButton?.hide()
    }

    /**
     * The shimmer is hidden only if the latest-bonus list has been shown at least once. Before
     * that, the placeholders stay visible.
     */
    private fun hideShimmerIfLoaded() {
        if (!latestBonusLoading) {
            binding?.shimmerPrimary?.hide()
        }
    }

    /**
     * Request code 500 ties this screen's result to the onActivityResult check.
     */
    private fun openOfferDetails(promocode: String, payload: DeepLinkPayload?) {
        OfferDetailsActivity.startForResult(this, promocode, payload, 500)
    }

    /**
     * Starts the celebration screen with the state and content taken from the effect.
     */
    private fun openCelebration(celebrationState: CelebrationStates, celebrationContent: Celebration) {
        CelebrationActivity.start(requireActivity(), celebrationState, celebrationContent)
    }

    private fun openCampaignSplash(campaignType: CampaignType) {
        CampaignSplashActivity.start(requireActivity(), campaignType)
    }

    /**
     * When there is no parent fragment, nothing happens. Any parent must be a DeepLinkFragment, or
     * the cast throws.
     */
    private fun returnToParent() {
        parentFragment?.let { (it as DeepLinkFragment).onChildDismissed() }
    }

    /**
     * The dialog is shown from the error handler's callback, with null for its two middle
     * arguments.
     */
    private fun showError(throwable: Throwable, title: String, message: String) {
        errorHandler.handleError(throwable, null, null) {
            // The callback checks isAdded, so no dialog is built once the fragment has left its
            // activity.
            if (isAdded) {
                showOfferDialog(title, message)
            }
        }
    }

    /**
     * Only one dialog exists at a time. A title and message that arrive while one is showing are
     * dropped, not queued.
     */
    private fun showOfferDialog(title: String, message: String) {
        if (offerDialog == null) {
            offerDialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringIds.dialog_ok) { _: DialogInterface?, _: Int ->
                    offerDialog = null
                }
                .setOnDismissListener {
                    // Both the OK button and any dismissal clear the field, so the next message
                    // can show a new dialog. Because the dialog is not cancelable, back or an
                    // outside tap cannot close it.
                    offerDialog = null
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Every view-all path goes through here with request code 500. When that screen returns result
     * code 500, the next resume skips its retry.
     */
    private fun launchViewAllOffers(
        type: OfferCategory,
        preselectedCategory: PartnerCategory? = null,
        deepLinkPayload: DeepLinkPayload? = null
    ) {
        ViewAllOffersActivity.start(
            previousFragment = this,
            type = type,
            requestCode = 500,
            preSelected = preselectedCategory,
            payload = deepLinkPayload
        )
    }

    /**
     * Passes the payload from getDeepLinkPayload to the ViewModel, which decides which screen or
     * section to open.
     */
    override fun handleDeepLinkPayload() {
        viewModel.onEvent(OffersNavAction.OpenDeepLinkAction(payload = getDeepLinkPayload()))
    }

    private fun openViewAllOffers(type: OfferCategory) {
        launchViewAllOffers(type)
    }

    /**
     * Used for section states that carry a category and a payload. Plain type-only states go
     * through openViewAllOffers.
     */
    private fun openViewAllOffersWith(type: OfferCategory, preselectedCategory: PartnerCategory?, deepLinkPayload: DeepLinkPayload?) {
        launchViewAllOffers(
            type = type,
            preselectedCategory = preselectedCategory,
            deepLinkPayload = deepLinkPayload
        )
    }

    /**
     * Collection starts in the fragment's lifecycle scope but runs only while the view lifecycle
     * is at least STARTED. It is cancelled when the view stops and started again, with fresh
     * collectors, on the next start.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            // Two child coroutines collect in parallel, so a slow handler on one flow does not
            // hold back the other.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch {
                    // Section states map to helpers. Count, Index and Position carry the view-all
                    // totals for the always-on, latest-bonus and liked sections. Error, Refresh
                    // and Clear hide those three buttons. Loading shows the liked-brands empty
                    // state, and Empty hides the primary shimmer.
                    viewModel.eventFlow.collect { state ->
                        when (state) {
                            is OffersSectionState.AlwaysOnSection -> showAlwaysOnOffers(state.alwaysOnOffers)
                            OffersSectionState.ErrorSection -> hideAlwaysOnButton()
                            is OffersSectionState.DetailSection -> openViewAllOffersWith(state.type, state.partnerCategory, state.payload)
                            is OffersSectionState.EnabledSection -> setShimmerVisible(state.enabled)
                            OffersSectionState.ClearSection -> hideLikedBonusAllButton()
                            is OffersSectionState.CountSection -> showAlwaysOnButton(state.count)
                            OffersSectionState.EmptySection -> hideLatestShimmer()
                            is OffersSectionState.IndexSection -> showLatestBonusAllButton(state.index)
                            is OffersSectionState.LatestBonusSection -> showLatestBonusOffers(state.latestBonusOffers)
                            is OffersSectionState.LikedBrandSection -> showLikedBrandOffers(state.likedBrandOffers)
                            OffersSectionState.LoadMoreSection -> hideShimmerIfLoaded()
                            is OffersSectionState.PositionSection -> showLikedBonusAllButton(state.position)
                            OffersSectionState.RefreshSection -> hideLatestBonusAllButton()
                            OffersSectionState.LoadingSection -> showLikedBrandEmptyState()
                            is OffersSectionState.TypeSection -> openViewAllOffers(state.type)
                            is OffersSectionState.VisibleSection -> setHeaderShimmer(state.visible)
                        }
                    }
                }

                launch {
                    // Screen effects start other activities, open dialogs, insert an offer into
                    // the carousels, or hand dismissal to the parent fragment.
                    viewModel.actionFlow.collect { uiEvent ->
                        when (uiEvent) {
                            is ScreenEffect.ShowCampaign -> openCampaignSplash(uiEvent.campaignType)
                            is ScreenEffect.ShowMerchant -> openMerchantDetails(uiEvent.merchant)
                            is ScreenEffect.PromoDeepLink -> openMerchantDetailsWithPromo(uiEvent.promocode, uiEvent.deepLinkPayload)
                            is ScreenEffect.PromoPayload -> openOfferDetails(uiEvent.promocode, uiEvent.payload)
                            is ScreenEffect.ShowError -> showError(uiEvent.throwable, uiEvent.title, uiEvent.message)
                            is ScreenEffect.Celebrate -> openCelebration(uiEvent.celebrationState, uiEvent.celebrationContent)
                            // Closing is delegated to the parent DeepLinkFragment, not done by
                            // dismissing this dialog directly.
                            ScreenEffect.Dismiss -> returnToParent()
                            is ScreenEffect.ShowMessage -> showOfferDialog(uiEvent.title, uiEvent.message)
                            is ScreenEffect.ShowOffer -> updateLikedAndBonusOffer(uiEvent.position, uiEvent.offer)
                        }
                    }
                }
            }
        }
    }

    // Fills every section with loading placeholders until the real offers arrive.
    private fun setupRecyclerViews() {
        // Makes all three lists visible so their placeholders show before any data arrives.
        binding?.let { binding ->
            binding.footerBinding.itemsList.show()
            binding.bodyBinding.itemList.show()
            binding.sectionBinding.itemList.show()

            // One adapter with three Loading items and no click callbacks is shared by the liked
            // and latest-bonus lists. The show methods later give each list its own adapter.
            val adapter = OffersAdapter(requireActivity(), imageResourceLoader, null, null).apply {
                submitList(List(3) {
                    OfferContainer.Loading
                })
            }

            // Margins are read as float dimensions and truncated to whole pixels for the
            // decoration.
            binding.footerBinding.itemsList.apply {
                val horizontalMargin = resources.getDimension(DimenIds.offer_list_margin).toInt()
                val itemSpacing = resources.getDimension(DimenIds.offer_item_spacing).toInt()
                addItemDecoration(SpacingItemDecoration(horizontalMargin, itemSpacing))
                this.adapter = adapter
                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            }

            binding.bodyBinding.itemList.apply {
                val horizontalMargin = resources.getDimension(DimenIds.offer_list_margin).toInt()
                val itemSpacing = resources.getDimension(DimenIds.offer_item_spacing).toInt()
                addItemDecoration(SpacingItemDecoration(horizontalMargin, itemSpacing))
                this.adapter = adapter
                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            }

            // Six placeholders in a horizontal grid with two rows fill three columns.
            binding.sectionBinding.itemList.apply {
                val onlyAdapter = AlwaysOnOffersAdapter(requireActivity(), imageResourceLoader, null).apply {
                    submitList(List(6) {
                        OfferContainer.Loading
                    })
                }
                val horizontalMargin = resources.getDimension(DimenIds.offer_grid_margin).toInt()
                val itemSpacing = resources.getDimension(DimenIds.offer_item_spacing).toInt()
                // The 2 passed to the decoration matches the grid's span count of 2, so spacing is
                // computed for two rows.
                addItemDecoration(GridSpacingDecoration(horizontalMargin, itemSpacing, 2))
                this.adapter = onlyAdapter
                layoutManager = GridLayoutManager(this.context, 2).apply {
                    this.orientation = RecyclerView.HORIZONTAL
                }
            }
        }
    }

    /**
     * Controls the primary shimmer effect. setHeaderShimmer does the same for the secondary
     * container.
     */
    private fun setShimmerVisible(visible: Boolean) {
        binding?.shimmerPrimary?.let { if (visible) it.showShimmer(true) else it.hideShimmer() }
    }

    private fun setHeaderShimmer(visible: Boolean) {
        binding?.shimmerSecondary?.let { if (visible) it.showShimmer(true) else it.hideShimmer() }
    }

    companion object {
        /**
         * A null payload is still stored, under the "DeepLinkPayload" key, as a null entry in the
         * arguments bundle.
         */
        fun newInstance(payload: DeepLinkPayload?): DiscoverOffersFragment {
            return DiscoverOffersFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("DeepLinkPayload", payload)
                }
            }
        }
    }
}
