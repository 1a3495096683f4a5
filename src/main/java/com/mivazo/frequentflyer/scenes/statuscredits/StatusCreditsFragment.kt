/*
 * Drives the status-credits screen from StatusCreditsViewModel in a loop: user actions, lifecycle
 * callbacks and results from the PIN screen and biometric prompt go to the view model as
 * ProgressState values through handleUiEvent. ContentState values come back on eventFlow and are
 * routed to one bind, show or navigation helper each. The view binding, the pager adapter and the
 * tips adapter are the shared state; each helper reaches the view only through _binding, so states
 * that arrive while no view exists change nothing. On view creation the pager is set up before
 * HiddenState is sent, and LoadedState follows on every resume.
 */
package com.mivazo.frequentflyer.scenes.statuscredits

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.base.BaseFragment
import com.raltevo.android.vhbuildertools.earningtips.SpacingItemDecoration
import com.mivazo.frequentflyer.common.model.EarningTip
import com.raltevo.android.vhbuildertools.biometric.BiometricHelper
import com.raltevo.android.vhbuildertools.biometric.SessionCallback
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.viewbinding.EarningTipBinding
import com.raltevo.android.vhbuildertools.viewbinding.VffCardDetailsBinding
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import kotlinx.coroutines.launch

/**
 * Shows the member's status credits, tier progress and earning tips.
 *
 * @see StatusCreditsViewModel
 */
class StatusCreditsFragment : Hilt_StatusCreditsFragment() {

    companion object {
        /**
         * The flag goes into the arguments bundle rather than a constructor parameter so the
         * framework can restore it when it recreates the fragment. bindTierList reads it back
         * under the same "isFromNotification" key, so both places must use the same string.
         */
        fun newInstance(isFromNotification: Boolean): StatusCreditsFragment {
            val fragment = StatusCreditsFragment()

            val args = Bundle().apply {
                putBoolean("isFromNotification", isFromNotification)
            }

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * lateinit means reading this before it is assigned throws
     * UninitializedPropertyAccessException. It is only handed on to EarningTipsAdapter.
     */
    lateinit var resourceProvider: ResourceProvider

    /**
     * Only showError uses it, to log throwables from ErrorThrowableState.
     */
    lateinit var errorsProvider: ErrorHandler

    /**
     * Connected in onStart and disconnected in onDestroyView. LinkState links are opened through
     * it.
     */
    lateinit var chromeTabsProvider: ChromeTabsProvider

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation. Every event this
     * class sends goes through its handleUiEvent.
     */
    private val viewModel: StatusCreditsViewModel by viewModels()

    /**
     * Non-null only from onCreateView until onDestroyView clears it. Every helper reads it with ?.
     * or ?.let, so it stays silent when no view exists.
     */
    private var _binding: VffCardDetailsBinding? = null

    /**
     * Replaced on every ListState and cleared in onDestroyView. The page-change listener uses it
     * to map a position to an item and a view.
     */
    private var pagerAdapter: CreditsPagerAdapter? = null

    /**
     * Null until the first TipsState builds it. Before then, applyStatusHeader updates only the
     * amount label.
     */
    private var earningTipsAdapter: EarningTipsAdapter? = null

    /**
     * Opens a web page in the in-app web view.
     *
     * @param url The url of the web page.
     * @param title The title of the web page.
     */
    private fun openWebView(
        url: String,
        title: String,
        navEnabled: Boolean,
        checkSso: Boolean,
    ) {
        // Arguments are passed by position. The BrowserState mapping sends isInAppBrowser into
        // navEnabled and isShowToolbar into checkSso, so reordering the parameters changes how the
        // page opens.
        VelocityWebViewActivity.launch(
            requireActivity(),
            url,
            title,
            navEnabled,
            checkSso
        )
    }

    /**
     * Passes an error to the errors provider.
     *
     * @param throwable The throwable object representing the error.
     */
    private fun showError(throwable: Throwable?) {
        // Nothing is shown to the user here; the throwable, possibly null, is only passed to the
        // logger.
        errorsProvider.logError(throwable)
    }

    /**
     * Sets the visibility of the earning tips layout.
     *
     * @param shouldDisplay Whether the earning tips layout is shown.
     */
    private fun setEarningTipsVisible(shouldDisplay: Boolean) {
        // Driven by ShowProgressState, which toggles the whole earning-tips block.
        _binding?.let {
            if (shouldDisplay) it.statusCreditEarningTipsLayout.show() else it.statusCreditEarningTipsLayout.hide()
        }
    }

    /**
     * Sets up the toolbar for the fragment.
     */
    private fun setupToolbar() {
        // Runs only when the binding and its includedFooter exist. The cast assumes the host
        // activity is a VMBaseViewBindingActivity and throws ClassCastException otherwise.
        _binding?.includedFooter?.let { toolbarLayout ->
            val activity = requireActivity() as VMBaseViewBindingActivity
            activity.setSupportActionBar(toolbarLayout.root)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setDisplayShowHomeEnabled(true)
            activity.supportActionBar?.setTitle(activity.getString(StringIds.status_credits_toolbar_title))
        }
    }

    /**
     * Sets the visibility of the loading view.
     *
     * @param showLoading Whether the loading view is shown.
     */
    private fun setLoadingVisible(showLoading: Boolean) {
        // Driven by ShowLoaderState; the root of includedHeader is the view that is toggled.
        // Showing uses show() and hiding uses hideInvisible().
        _binding?.let {
            if (showLoading) {
                it.includedHeader.root.show()
            } else {
                it.includedHeader.root.hideInvisible()
            }
        }
    }

    /**
     * Displays an alert dialog with specified parameters.
     *
     * @param title The title of the dialog.
     * @param message The message to display in the dialog.
     * @param negativeTitle The title for the negative button in the dialog.
     * @param positiveTitle The title for the positive button in the dialog.
     */
    private fun showAlert(
        title: String,
        message: String,
        negativeTitle: String,
        positiveTitle: String
    ) {
        AlertDialog.Builder(this.requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveTitle) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Only the positive button reports back to the view model, with EmptyState. This
                // is the same event sent when biometric authentication is not requested or
                // unavailable.
                viewModel.handleUiEvent(ProgressState.EmptyState)
            }
            .setNegativeButton(negativeTitle) { dialogInterface, _ ->
                // No action needed
            }.show()
    }

    /**
     * Launches the pin screen activity.
     */
    private fun launchPinScreen() {
        val intent = PinActivity.createEnterPinIntent(requireActivity())
        // The request code 934 must match the branch in onActivityResult, or a successful PIN
        // entry is never forwarded.
        startActivityForResult(intent, 934)
    }

    /**
     * Prompts for biometric authentication when it is requested and available.
     */
    private fun authenticateWithBiometric(shouldAuthenticateWithBiometric: Boolean) {

        // 0 when biometric authentication can be used on this device
        if (shouldAuthenticateWithBiometric &&
            androidx.biometric.BiometricManager.from(requireContext()).canAuthenticate() == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
        ) {
            // A new helper is created for each prompt. Its callbacks map success to RetryState, an
            // error to ErrorState carrying the code and message, and cancel to IdleState.
            val biometricHelper = BiometricHelper()

            biometricHelper.showFragmentPrompt(this, object : SessionCallback {

                override fun onSuccess() {
                    viewModel.handleUiEvent(ProgressState.RetryState)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    viewModel.handleUiEvent(
                        ProgressState.ErrorState(
                            errorCode, errorMessage
                        )
                    )
                }

                override fun onCancel() {
                    viewModel.handleUiEvent(ProgressState.IdleState)
                }
            })
        } else {
            // Reached when authentication was not requested or canAuthenticate returned anything
            // other than BIOMETRIC_SUCCESS.
            viewModel.handleUiEvent(ProgressState.EmptyState)
        }
    }

    /**
     * Applies the status title and status data to the UI.
     *
     * @param title The status title.
     * @param statusData The status data.
     */
    private fun applyStatusHeader(title: String, statusData: CreditsStatus?) {
        // Updates only the label and the existing adapter's status, leaving the tip list as it is,
        // unlike bindEarningTips.
        _binding?.amountText?.text = title
        earningTipsAdapter?.setStatus(statusData)
    }

    /**
     * Sets up the earning tips.
     *
     * @param title The status title.
     * @param statusData The status data.
     * @param tips The list of tips.
     */
    private fun bindEarningTips(title: String, statusData: CreditsStatus?, tips: List<EarningTip>) {
        _binding?.amountText?.text = title
        // getDimension returns pixels as a float. The same two values size the adapter's items
        // and, truncated by toInt, the item decoration spacing.
        val tipHorizontalMargin = resources.getDimension(CardTextStyleIds.status_card_tips_margin)
        val tipVerticalMargin = resources.getDimension(CardTextStyleIds.status_card_tips_top_margin)

        // A fresh adapter is built on every TipsState, and the previous one is dropped when the
        // field is overwritten.
        val adapter = EarningTipsAdapter(resourceProvider,
            tipHorizontalMargin,
            tipVerticalMargin,
            statusData,
            object : EarningTipsAdapter.TipClickListener {
                override fun onTipClicked(isShowProgress: Boolean, position: Int) {
                    // The view model decides what a tip click means; the fragment only reports
                    // whether progress is shown and the tapped position.
                    viewModel.handleUiEvent(ProgressState.VisibilityState(isShowProgress, position))
                }
            },
            object : EarningTipsAdapter.PlaneProgressDelegate {
                override fun updateProgressBar(
                    tipView: EarningTipBinding,
                    creditProgress: Int,
                    tierData: CreditsStatus?
                ) {
                    // The progress computation is left to the view model. It is handed two
                    // callbacks that capture this tipView: one receives a pair whose first and
                    // second values are given to updatePlanes, and the other toggles the progress
                    // view.
                    viewModel.handleUiEvent(ProgressState.ProgressUpdateState(
                        creditProgress,
                        tierData,
                        { planes ->
                            tipView.earningTipProgressView.updatePlanes(
                                planes.first, planes.second
                            )
                        },
                        { progressVisible ->
                            if (progressVisible) {
                                tipView.earningTipProgressView.show()
                            } else {
                                tipView.earningTipProgressView.hide()
                            }
                        }
                    ))
                }
            })

        // Tips are submitted before the adapter is attached to the RecyclerView.
        adapter.submitTips(tips)
        earningTipsAdapter = adapter

        _binding?.recyclerView?.let {
            it.adapter = adapter
            // Repeated TipsState events reuse the same RecyclerView. Without this count check,
            // each event would add another decoration and stack the spacing; after the first event
            // the count is 1, so nothing more is added.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(SpacingItemDecoration(tipHorizontalMargin.toInt(), tipVerticalMargin.toInt()))
            }
            it.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            // Attaching a PagerSnapHelper sets the fling listener, and attaching a second helper
            // to the same RecyclerView throws IllegalStateException. The null check keeps it to
            // one helper per view.
            if (it.onFlingListener == null) {
                androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(it)
            }
        }
    }

    /**
     * Sets up the UI to show the grace layout.
     */
    private fun showGraceLayout() {
        // Used for LoadingState. bindTierStatus undoes these three visibility changes, so
        // whichever of the two states arrives last decides the layout.
        _binding?.let { b ->
            b.statusCreditsTopLinearLayout.hide()
            b.statusCreditsBottomLinearLayout.hide()
            b.statusCreditsGraceText.show()
        }
    }

    /**
     * Sets up the UI with the provided tier status data.
     *
     * @param tier The card tier.
     * @param statusTitle The status title.
     * @param maintainOrUpgradeTitle The maintain or upgrade title.
     * @param disclaimerString The disclaimer string.
     * @param tierString The tier string.
     * @param reviewDateString The review date string.
     * @param statusCreditNeeded The status credit needed.
     * @param eligibleSectorsString The eligible sectors.
     * @param eligibleSectorsTitleString The eligible sectors title.
     * @param smallSize Boolean flag indicating whether to use a small size.
     */
    private fun bindTierStatus(
        tier: CardTier?,
        statusTitle: String,
        maintainOrUpgradeTitle: String,
        disclaimerString: String?,
        tierString: String?,
        reviewDateString: String?,
        statusCreditNeeded: Int,
        eligibleSectorsString: String,
        eligibleSectorsTitleString: String,
        smallSize: Boolean
    ) {
        // StatusDetailsState feeds this method: creditsText becomes the disclaimer, qualifyingText
        // the tier text, periodText the review date and isShowSectors the small-size flag.
        _binding?.let { binding ->
            binding.labelText.text = statusTitle
            binding.feeText.text = maintainOrUpgradeTitle

            // A null disclaimer hides the view, while an empty string leaves it visible with no
            // text. The review date below follows the same rule.
            disclaimerString?.let {
                binding.statusCreditsDisclaimerTextView.text = it
                binding.statusCreditsDisclaimerTextView.show()
            } ?: run {
                binding.statusCreditsDisclaimerTextView.hide()
            }

            binding.summaryCard.setTierLevel(tier)

            // Sizes are read in pixels and applied with COMPLEX_UNIT_PX, so no second density
            // conversion happens.
            if (smallSize) {
                binding.memberText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(CardTextStyleIds.status_line_message)
                )
            } else {
                binding.memberText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(CardTextStyleIds.status_center_message)
                )
            }

            binding.memberText.setText(tierString)

            reviewDateString?.let {
                binding.statusCreditsStatusReviewDateTextView.text = it
                binding.statusCreditsStatusReviewDateTextView.show()
            } ?: run {
                binding.statusCreditsStatusReviewDateTextView.hide()
            }

            // The integer is shown as plain text, for example 250 becomes "250", with no grouping
            // or unit.
            binding.titleText.text = statusCreditNeeded.toString()
            binding.balanceText.text = eligibleSectorsString
            binding.pointsText.text = eligibleSectorsTitleString

            binding.statusCreditsTopLinearLayout.show()
            binding.statusCreditsBottomLinearLayout.show()
            binding.statusCreditsGraceText.hide()
        }
    }

    /**
     * Sets up the UI with the provided tier list.
     *
     * @param content The list of tiers.
     */
    private fun bindTierList(content: List<CreditsStatus>) {
        // Each ListState replaces the adapter, and with it the items the page listener reports.
        pagerAdapter = CreditsPagerAdapter(requireContext(), content)

        // onPageSelected is not called for the page that is current when the adapter is set, and
        // the listener skips position 0, so the first page's animation is started here instead.
        _binding?.let {
            it.viewPager.adapter = pagerAdapter
            it.viewPager.offscreenPageLimit = 0
            (it.viewPager.adapter as CreditsPagerAdapter?)?.getView(0)?.startAnimation()
        }

        // Missing arguments or a missing key both read as false.
        val isFromNotification = arguments?.getBoolean("isFromNotification") ?: false

        // The notification flag is reported only after the tier list is bound.
        viewModel.handleUiEvent(ProgressState.CompleteFlagState(isFromNotification))
    }

    override fun observeEvents() {
        // The coroutine runs in the fragment's lifecycleScope, not the view's. flowWithLifecycle
        // stops collecting below STARTED and restarts on return, and any state collected while no
        // view exists does nothing because of the _binding guards.
        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(
                this@StatusCreditsFragment.lifecycle,
                Lifecycle.State.STARTED
            ).collect { state ->
                when (state) {
                    is ContentState.UpgradeableState -> {
                        // The upgradeable flag alone decides whether a biometric prompt is
                        // attempted.
                        authenticateWithBiometric(state.isUpgradeable)
                    }

                    is ContentState.TierTitleState -> {
                        applyStatusHeader(state.title, state.tier)
                    }

                    is ContentState.TipsState -> {
                        bindEarningTips(state.title, state.tier, state.tips)
                    }

                    ContentState.LoadingState -> {
                        showGraceLayout()
                    }

                    is ContentState.ListState -> {
                        bindTierList(state.content)
                    }

                    is ContentState.StatusDetailsState -> {
                        bindTierStatus(
                            state.tier,
                            state.statusTitle,
                            state.maintainOrUpgradeTitle,
                            state.creditsText,
                            state.qualifyingText,
                            state.periodText,
                            state.credits,
                            state.eligibleSectors,
                            state.eligibleSectorsTitle,
                            state.isShowSectors
                        )
                    }

                    is ContentState.BrowserState -> {
                        openWebView(
                            state.url,
                            state.title,
                            state.isInAppBrowser,
                            state.isShowToolbar
                        )
                    }

                    is ContentState.ErrorThrowableState -> {
                        showError(state.throwable)
                    }

                    ContentState.NoDataState -> {
                        // A NoDataState leads to PIN entry, and its result comes back through
                        // onActivityResult.
                        launchPinScreen()
                    }

                    is ContentState.ShowProgressState -> {
                        setEarningTipsVisible(state.isShowProgress)
                    }

                    is ContentState.ShowLoaderState -> {
                        setLoadingVisible(state.isShowLoader)
                    }

                    is ContentState.DialogState -> {
                        showAlert(
                            state.title, state.message, state.negativeTitle, state.positiveTitle
                        )
                    }

                    is ContentState.LinkState -> {
                        // Relies on the connection opened in onStart.
                        chromeTabsProvider.openLink(state.link)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is forwarded; a cancelled PIN screen sends nothing. Because
        // onActivityResult runs before onResume, the view model receives IdleState and then
        // LoadedState.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                934 -> {
                    viewModel.handleUiEvent(ProgressState.IdleState)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = VffCardDetailsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onInitViews() {
    }

    override fun onDestroyView() {
        // The adapter is released and detached from the pager before the binding is dropped, so no
        // page views stay tied to the destroyed view.
        pagerAdapter?.updateContent()
        pagerAdapter = null

        _binding?.let {
            it.viewPager.adapter = null
            it.viewPager.removeAllViews()
        }

        chromeTabsProvider.disconnect()

        // Cleared before super.onDestroyView so later helper calls see null and do nothing.
        _binding = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from the PIN screen or the web view.
        viewModel.handleUiEvent(ProgressState.LoadedState)
    }

    override fun onStart() {
        super.onStart()
        // Paired with disconnect in onDestroyView rather than in onStop.
        chromeTabsProvider.connect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        _binding?.let { b ->
            b.footerText.paintFlags = b.footerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            b.footerText.setOnClickListener {
                viewModel.handleUiEvent(ProgressState.DismissedState)
            }

            b.statusText.setOnClickListener {
                viewModel.handleUiEvent(ProgressState.ShowCompleteState)
            }

            // Example with a 1080 px wide screen: pageMargin is 270 and pagePadding is 216, so the
            // pager is padded 216 on the left and 270 on the right, with 135 px between pages.
            // Because clipToPadding is false, neighbouring cards show inside the padding.
            val screenWidth = resources.displayMetrics.widthPixels
            val pageMargin = (screenWidth * 0.25).toInt()
            val pagePadding = (screenWidth * 0.2).toInt()
            val topMargin = resources.getDimension(CardTextStyleIds.status_card_view_padding).toInt()

            b.viewPager.clipToPadding = false
            b.viewPager.setPadding(pagePadding, topMargin, pageMargin, topMargin)
            b.viewPager.pageMargin = pageMargin / 2

            b.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(position: Int, fractionOffset: Float, offsetPixels: Int) {
                    // no need
                }

                override fun onPageSelected(position: Int) {
                    // Position 0 is animated in bindTierList, so it is skipped here.
                    if (position != 0) {
                        pagerAdapter?.getView(position)?.startAnimation()
                    }

                    // If no adapter exists, pagerAdapter?.getItem yields null and TierState
                    // carries null.
                    viewModel.handleUiEvent(ProgressState.TierState(pagerAdapter?.getItem(position)))
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // no need
                }
            })
        }

        // Sent after the pager and listeners are ready, and again each time the view is recreated.
        viewModel.handleUiEvent(ProgressState.HiddenState)
    }
}
