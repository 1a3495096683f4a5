/*
 * Shows the offers of one offer category in a screen with a toolbar, driven by AllOffersViewModel.
 * The arguments bundle built by newInstance supplies the offer type, request code, preselected
 * category and deep-link payload, and user actions go to the view model through onEvent or
 * publishEvent. Two flows come back: events states switch the screen between a message header, a
 * category filter row and the offer list, and actionFlow effects open other activities, show
 * dialogs or refresh a single card. onViewCreated shows three loading placeholders with touches
 * blocked before any data arrives, onResume sends Retry each time, and onDestroyView clears
 * binding so every view method returns early afterwards.
 */
package com.mivazo.frequentflyer.scenes.offers.alloffers

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.dpToPx
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.fragments.BonusOfferAction
import com.raltevo.android.vhbuildertools.fragments.ScreenEffect
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.raltevo.android.vhbuildertools.offers.AllOffersFragmentBase
import com.raltevo.android.vhbuildertools.offers.BottomSpacingDecoration
import com.raltevo.android.vhbuildertools.offers.OffersAdapter
import com.raltevo.android.vhbuildertools.viewbinding.ListToolbarBinding
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import com.mivazo.frequentflyer.scenes.campaign.CampaignSplashActivity
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.offers.CustomCategoryFilterLayoutView
import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsActivity
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.launch

class AllOffersFragment : AllOffersFragmentBase() {

    companion object {
        /**
         * These argument keys must match the ones read in setupToolbar, showOffers,
         * finishWithResult and handleDeepLinkPayload.
         */
        fun newInstance(
            offerType: OfferCategory?,
            requestCode: Int,
            preselected: PartnerCategory?,
            payLoad: DeepLinkPayload?
        ): AllOffersFragment {
            // The bundle is set as the fragment's arguments, so it is kept when the system
            // recreates the fragment, unlike constructor parameters.
            return AllOffersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("offerType", offerType)
                    putInt("requestCode", requestCode)
                    putParcelable("preselected", preselected)
                    putParcelable("DeepLinkPayload", payLoad)
                }
            }
        }
    }

    /**
     * Never assigned in this class, so it must be set before showErrorWithRetry runs, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var errorHandler: ErrorHandler

    /**
     * Also set from outside; setupRecyclerView reads it in onViewCreated, so it must be assigned
     * before the view is created.
     */
    lateinit var imageResourceLoader: ImageResourceLoader

    /**
     * Scoped to this fragment, so the same view model instance outlives view recreation and
     * configuration changes.
     */
    private val viewModel by viewModels<AllOffersViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView; methods copy it to a local and return
     * early when it is null.
     */
    private var binding: ListToolbarBinding? = null
    /**
     * Holds the one open dialog; showDialog checks it so at most one dialog is on screen.
     */
    private var errorDialog: AlertDialog? = null
    /**
     * Assigned only in showOffers, so updateBonusOffer before the first Offers state would throw.
     */
    private lateinit var bonusOffersAdapter: OffersAdapter

    private fun showNetworkError() {
        hideRecyclerView()
        showMessage(
            title = getString(StringIds.networkErrorTitle),
            subTitle = getString(StringIds.networkErrorMessage)
        )

    }

    private fun showCategoryFilters(
        categories: List<PartnerCategory>,
        preselectedCategory: PartnerCategory?
    ) {
        // An empty list returns before show(), so the container keeps whatever visibility and
        // children it had.
        if (categories.isEmpty()) return
        val binding = binding ?: return
        binding.listContainer.show()

        // A click sends two events in order, CategoryChanged and then CategorySelected with true.
        val customCategoryFilterLayoutView = CustomCategoryFilterLayoutView(requireActivity()).apply {
            setCategories(
                categories = categories,
                imageResourceLoader = imageResourceLoader,
                hasFavorites = false
            ) { category ->
                viewModel.onEvent(AllOffersState.CategoryChanged(category))
                viewModel.onEvent(AllOffersState.CategorySelected(category, true))
            }
        }

        // Clearing first stops repeated Loaded states from stacking filter rows, and keeps the
        // filter view at index 0, where selectCategory looks for it.
        binding.listContainer.removeAllViews()
        binding.listContainer.addView(customCategoryFilterLayoutView)

        val divider = View(requireActivity()).apply {
            // getDimension returns pixels as a float; toInt truncates, so 1.5 becomes 1.
            val height = resources.getDimension(CardTextStyleIds.filterDividerHeight).toInt()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            setBackgroundColor(
                ContextCompat.getColor(requireContext(), AppColors.dividerColor)
            )
        }
        binding.listContainer.addView(divider)
        // Runs after the filter view is added, because selectCategory finds it through
        // listContainer.
        selectCategory(preselectedCategory)
    }

    private fun selectCategory(category: PartnerCategory?) {
        val binding = binding ?: return
        // Needs showCategoryFilters to have run first; with an empty container getChildAt gives
        // null and the non-null cast throws. A null category leaves the current selection
        // unchanged.
        val customCategoryFilterLayoutView = binding.listContainer.getChildAt(0) as CustomCategoryFilterLayoutView
        if (category != null) { customCategoryFilterLayoutView.setSelectedCategory(category) }
    }

    private fun requestRefresh() {
        // Called on the Dismiss effect to ask the view model to load again.
        viewModel.onEvent(AllOffersState.Loading)
    }

    private fun setupToolbar() {
        val binding = binding ?: return

        // The host activity must be a VMBaseViewBindingActivity, or the cast throws
        // ClassCastException.
        val activity = requireActivity() as VMBaseViewBindingActivity
        activity.setSupportActionBar(binding.toolbar)
        val actionBar = activity.supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // The safe cast means a missing or unknown offer type gives an empty title instead of a
        // crash.
        val title = when (arguments?.getSerializable("offerType") as? OfferCategory) {
            OfferCategory.BONUS -> activity.getString(StringIds.bonusOffersTitle)
            OfferCategory.LIKED -> activity.getString(StringIds.likedOffersTitle)
            OfferCategory.ALWAYS_ON ->  activity.getString(StringIds.alwaysOnOffersTitle)
            else -> ""
        }
        actionBar?.title = title
    }

    private fun showDialog(title: String, message: String) {
        // A request made while a dialog is open is dropped, not queued. The OK button and the
        // dismiss listener both clear the field so the next request can show. Being
        // non-cancelable, it closes only through its button.
        if (errorDialog == null) {
            errorDialog = AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringIds.ok) { dialog, _ -> errorDialog = null }
                .setOnDismissListener { errorDialog = null }
                .setCancelable(false)
                .show()
        }
    }

    private fun showCelebration(
        celebrationState: CelebrationStates,
        content: Celebration
    ) {
        CelebrationActivity.start(
            activity = requireActivity(),
            celebrationState = celebrationState,
            celebrationContent = content
        )
    }

    private fun showNoOffers() {
        hideRecyclerView()
        showMessage(
            title = getString(StringIds.noOffersTitle),
            subTitle = getString(StringIds.noOffersMessage)
        )
    }

    /**
     * The callers hide the list first, so the header replaces the list instead of overlapping it.
     */
    private fun showMessage(title: String, subTitle: String) {
        val binding = binding ?: return
        binding.includedHeader.rootView.show()
        binding.includedHeader.titleView.text = title
        binding.includedHeader.subtitleView.text = subTitle
    }

    private fun setupRecyclerView() {
        val binding = binding ?: return
        binding.includedHeader.rootView.hide()
        binding.recyclerView.show()
        // A placeholder adapter with no click handler, showing three Loading items until
        // showOffers swaps it out.
        val loadingAdapter = OffersAdapter(
            context = requireActivity(),
            imageResourceLoader = imageResourceLoader,
            noHeader = false,
            onItemClick = null,
        )
        loadingAdapter.submitList(List(3) { OfferContainer.Loading })
        binding.recyclerView.apply {
            val px = resources.getDimension(CardTextStyleIds.offerItemSpacing).toInt()
            // The spacing decoration is added only here; showOffers replaces the adapter and
            // layout manager but keeps it, so calling this method again would add the spacing
            // twice.
            addItemDecoration(BottomSpacingDecoration(bottomSpacing = px))
            adapter = loadingAdapter
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            // Stays attached until showOffers removes it, so placeholders cannot be scrolled or
            // tapped.
            addOnItemTouchListener(scrollListener)
        }
    }

    private fun updateBonusOffer(position: Int, offer: Offer) {
        // position indexes into the adapter's current list.
        bonusOffersAdapter.notifyOfferChanged(position, offer)
    }

    /**
     * One shared instance, because removeOnItemTouchListener in showOffers must get the same
     * object that setupRecyclerView added.
     */
    private val scrollListener = TouchBlocker()
    private fun showOffers(offers: List<OfferContainer>, resetScroll: Boolean) {
        val binding = binding ?: return
        binding.includedHeader.rootView.hide()
        binding.recyclerView.show()
        binding.recyclerView.removeOnItemTouchListener(scrollListener)
        // The state is read from the old layout manager before a new one replaces it, since a
        // fresh LinearLayoutManager starts at the top. Example: with resetScroll false and item 12
        // at the top, that state is restored below and item 12 stays in view; with true nothing is
        // saved and the list goes to position 0.
        val savedScrollState = if (resetScroll) null else binding.recyclerView.layoutManager?.onSaveInstanceState()
        // post runs the scroll after the adapter swap and layout below, not against the old
        // adapter.
        if (resetScroll) binding.recyclerView.post{ scrollToTop(binding) }

        // Unlike setupToolbar this cast is non-null, so a missing or wrong offerType throws here.
        val offerCategory = arguments?.getSerializable("offerType") as OfferCategory
        bonusOffersAdapter = OffersAdapter(
            requireActivity(),
            imageResourceLoader,
            onItemClick = { position: Int, hasMore: Int, offer: OfferContainer ->
                viewModel.publishEvent(BonusOfferAction.ContainerBonusOffer(position, offer, hasMore, "view_all_offers", offerCategory))
            }
        ).apply {
            submitList(offers)
        }
        // Set apart from onItemClick; the two paths publish different action types with different
        // screen names, and only this one gives haptic feedback through the toolbar view.
        bonusOffersAdapter.setClickListener{ pos, more, offer ->
            binding.toolbar.performHapticFeedback(HapticType.CONFIRM)
            viewModel.publishEvent(event = BonusOfferAction.AemBonusOffer(
                position = pos,
                bonusAemOffer = offer,
                count = more,
                screenName = "view-all-offers",
                offersSection = offerCategory,
            ))
        }
        binding.recyclerView.apply {
            adapter = bonusOffersAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            savedScrollState?.let { layoutManager?.onRestoreInstanceState(it) }
        }
    }

    private fun scrollToTop(binding: ListToolbarBinding) {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun openCampaignSplash(campaignType: CampaignType) {
        CampaignSplashActivity.start(requireActivity(), campaignType)
    }

    private fun openMerchantDetails(merchant: Merchant) {
        MerchantDetailsActivity.LAUNCHER.start(
            activity = requireActivity(),
            merchantId = merchant.id,
            deepLinkPayload = null
        )
    }

    private fun openOfferDetailsScreen(promocode: String, payLoad: DeepLinkPayload?) {
        OfferDetailsActivity.start(requireActivity(), promocode, payLoad)
    }

    private fun finishWithResult() {
        val activity = requireActivity()
        // getInt returns 0 when the key is absent; the given request code is used as the activity
        // result code.
        val resultCode = arguments?.getInt("requestCode") ?: 0
        activity.setResult(resultCode)
        activity.finish()
    }

    private fun showErrorWithRetry(throwable: Throwable, title: String, message: String) {
        errorHandler.handleError(
            throwable,
            null,
            null,
            {
                // The callback may run after the fragment is detached, where requireActivity
                // inside showDialog would throw, so isAdded is checked first.
                if (isAdded) { showDialog(title, message) }
            }
        )
    }

    private fun hideRecyclerView() {
        val binding = binding ?: return
        binding.recyclerView.hide()
    }

    private fun hideFilters() {
        val binding = binding ?: return
        binding.listContainer.hide()
    }

    /**
     * Reads the same argument keys as newInstance writes and hands them to the view model with the
     * base class's deep-link payload.
     */
    override fun handleDeepLinkPayload() {
        val offerType = arguments?.getSerializable("offerType") as? OfferCategory
        val preselected = arguments?.getParcelable<PartnerCategory>("preselected")
        viewModel.onEvent(AllOffersState.Navigate(getDeepLinkPayload(), offerType, preselected))
    }

    override fun observeViewModel() {
        this.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on the next start, and the two child launches collect both flows side by
            // side.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    // Each state maps to exactly one display method.
                    viewModel.events.collect { state ->
                        when (state) {
                            OffersState.Empty -> hideFilters()
                            OffersState.Refreshing -> showNetworkError()
                            is OffersState.Loaded -> showCategoryFilters(state.categories, state.selectedCategory)
                            OffersState.Loading -> showNoOffers()
                            is OffersState.Offers -> showOffers(state.offers, state.hasMore)
                        }
                    }
                }

                launch {
                    viewModel.actionFlow.collect { effect ->
                        when (effect) {
                            is ScreenEffect.ShowCampaign -> openCampaignSplash(effect.campaignType)
                            is ScreenEffect.ShowMerchant  -> openMerchantDetails(effect.merchant)
                            is ScreenEffect.PromoPayload  -> openOfferDetailsScreen(effect.promocode, effect.payload)
                            is ScreenEffect.ShowError -> showErrorWithRetry(effect.throwable, effect.title, effect.message)
                            // Dismiss reloads by sending the Loading event.
                            ScreenEffect.Dismiss -> {
                                requestRefresh()
                            }
                            is ScreenEffect.ShowOffer -> updateBonusOffer(effect.position, effect.offer)
                            is ScreenEffect.Celebrate -> showCelebration(effect.celebrationState, effect.celebrationContent)
                            is ScreenEffect.ShowMessage -> showDialog(effect.title, effect.message)
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * The result is set and finish requested before the base handler runs; the base return value
     * is passed on unchanged.
     */
    override fun onBackPressed(): Boolean {
        finishWithResult()
        return super.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ListToolbarBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placeholders and the touch blocker are in place before any state from observeViewModel
        // can reach showOffers.
        setupRecyclerView()
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including return from a details or celebration screen, so the view
        // model can refresh.
        viewModel.onEvent(AllOffersState.Retry)
    }

    // Swallows all touches on the list while the loading placeholders are shown.
    class TouchBlocker : RecyclerView.SimpleOnItemTouchListener() {
        /**
         * Returning true intercepts every gesture before the children see it, so nothing scrolls
         * or clicks.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With binding null, later flow emissions and callbacks return early instead of touching
        // destroyed views; the open dialog is dismissed with the view so it does not outlive it.
        binding = null
        errorDialog?.dismiss()
        errorDialog = null
    }
}
