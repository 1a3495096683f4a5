/*
 * Shows a pinned trip's detail card. It reads the pin, the point balance and the metadata from its
 * launch intent and passes them, and each user action, to PinTripDetailViewModel as
 * PinTripDetailEvent values. It then renders the PinTripDetailEffect values that come back on the
 * view model's eventFlow. All views sit in the nullable CardLayoutBinding, and each render method
 * reaches them through null-safe calls. The close button and the card both close through
 * animateClose, which fades the card, collapses the layout and finishes only when that transition
 * ends. A biometric prompt or an AuthenticationCheckRequestedEvent handles authentication, and the
 * outcome returns to the view model through the SessionCallback methods and onActivityResult.
 */
package com.mivazo.frequentflyer.scenes.pintripdetail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.AppLayouts
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.biometric.BiometricHelper
import com.raltevo.android.vhbuildertools.biometric.SessionCallback
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider
import com.raltevo.android.vhbuildertools.datetime.*
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.raltevo.android.vhbuildertools.viewbinding.CardLayoutBinding
import com.mivazo.frequentflyer.common.model.ExploreDisclaimerHyperlink
import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.common.model.PricingBracket.PricingBracketType
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo
import com.mivazo.frequentflyer.data.ipaas.api.model.ExplorePinTripConfig
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.settings.contactus.ContactUsActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PinTripDetailActivity : Hilt_PinTripDetailActivity(), SessionCallback {

    /* ---------- Fields ---------- */
    companion object {

        /**
         * Launches the screen from a fragment for a result under REQ_CODE_PIN_DETAILS, so the
         * result goes back to that fragment. The clip reveal grows the new window out of the
         * tapped layout's rectangle.
         */
        fun start(
            previousFragment: Fragment,
            travelPin: TravelPin,
            points: Optional<AccountSummary>,
            layout: View,
            data: LocalMetaData?
        ) {
            val intent = Intent(previousFragment.activity, PinTripDetailActivity::class.java)
            intent.putExtra(PIN_KEY, travelPin)
            // An absent account summary, or one whose points are null, is stored as 0, so the
            // extra is always an Int.
            intent.putExtra(POINTS_KEY, points.value()?.points ?: 0)
            intent.putExtra(ADDITIONAL_META_DATA, data)
            // The reveal starts at the layout's translation offsets, not its on-screen position,
            // and covers its full size. For example, a 300x200 view translated by (0, 40) reveals
            // from (0, 40) with size 300x200.
            val options = ActivityOptionsCompat.makeClipRevealAnimation(
                layout,
                layout.translationX.toInt(),
                layout.translationY.toInt(),
                layout.width,
                layout.height
            )
            previousFragment.startActivityForResult(intent, REQ_CODE_PIN_DETAILS, options.toBundle())
        }

        /**
         * 1010 tags the PIN screen started by launchPinActivity, 1555 tags this screen when start
         * launches it, and 1818 is the result code that FinishWithResultAction sets.
         */
        private const val REQ_CODE_PIN_SCREEN = 1010
        private const val REQ_CODE_PIN_DETAILS = 1555
        private const val RESULT_CODE_PIN_DETAILS = 1818
        /**
         * start writes these extra keys and loadIntentData reads them back, so both sides must use
         * the same names.
         */
        private const val PIN_KEY = "PIN_KEY"
        private const val POINTS_KEY = "POINTS_KEY"
        private const val ADDITIONAL_META_DATA = "ADDITIONAL_META_DATA"
    }

    @Inject
    lateinit var pointsBoosterNavigator: PointsBoosterNavigator

    @Inject
    lateinit var chromeTabsProvider: ChromeTabsProvider

    @Inject
    lateinit var biometricManager: BiometricManager

    /**
     * Nullable, so every view access goes through ?. and a binder does nothing when the binding is
     * null.
     */
    private var binding: CardLayoutBinding? = null
    /**
     * viewModels() scopes this to the activity, so viewModel and getViewModelInstance() share one
     * instance that survives configuration changes.
     */
    private val viewModel: PinTripDetailViewModel by viewModels()

    private fun getViewModelInstance(): PinTripDetailViewModel = viewModel

    /**
     * Tells handleCloseEvent what to do once the collapse transition ends: DismissAction only
     * finishes, and FinishWithResultAction first sets RESULT_CODE_PIN_DETAILS.
     */
    sealed class CloseAction {
        object DismissAction : CloseAction()
        object FinishWithResultAction : CloseAction()
    }

    /**
     * Inner so it can call the activity's handleCloseEvent. animateClose attaches it to its
     * ChangeBounds transition, so finishing waits until the collapse has played out.
     */
    inner class CloseTransitionListener(
        private val closeAction: CloseAction
    ) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            super.onTransitionEnd(transition)
            handleCloseEvent(closeAction)
        }
    }

    /* ---------- Overrides ---------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the steps below run, because every binder reads its views
        // through it.
        binding = CardLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The bottom view starts faded out. animateClose later gives it a background colour and
        // animates its alpha to 0 again.
        binding?.bottomView?.animateAlpha(0f, duration = 100)

        // Load Intent Data
        loadIntentData()

        // Observe Events
        observeEvents()

        // Set Click Listeners
        setClickListeners()

        // Sent after the pin, points and metadata events from loadIntentData, and after the effect
        // collector has been launched.
        getViewModelInstance().onEvent(PinTripDetailEvent.PointsQuoteRefreshRequestedEvent)
    }

    /**
     * The supertype asks for an ActivityLifecycleListener, and this screen supplies none.
     */
    override fun providePresenter(): ActivityLifecycleListener? {
        return null
    }

    /* ---------- Private Methods ---------- */

    private fun bindFeeDisclaimers(
        isDomesticFlight: Boolean,
        tripConfig: ExplorePinTripConfig.TripConfig
    ) {
        // Fills the fee rows and the legal disclaimer in the footer block, and both depend on
        // whether the trip is domestic.
        binding?.headerBinding?.footerBlock?.apply {
            tripDetail.tripDetailAirlineFeesTextView.text = tripConfig.taxAndFees.telmeBex
            // Show or hide the other partner airline fees
            if (isDomesticFlight) {
                // Domestic trips show only the airline fee row, so the other-partner fee value and
                // its label are hidden together.
                tripDetail.tripDetailOtherAirlineFeesTextView.hide(); tripDetail.tripDetailOtherAirlineFeesLabelTextView.hide()
            } else {
                tripDetail.tripDetailOtherAirlineFeesTextView.show()
                tripDetail.tripDetailOtherAirlineFeesLabelTextView.show()
                tripDetail.tripDetailOtherAirlineFeesTextView.text = tripConfig.taxAndFees.otherPartnerAirlines
            }

            // The link texts come from ExploreDisclaimerHyperlink values. Each tap becomes a view
            // model event rather than direct navigation, so the view model decides where to go.
            viewExploreTripDetailsDisclaimerTextView.text = tripConfig.termsAndConditions
            viewExploreTripDetailsDisclaimerTextView.setClickableLinks(
                ExploreDisclaimerHyperlink.VA_WEBSITE.value to View.OnClickListener {
                    viewModel.onEvent(
                        PinTripDetailEvent.RewardSeatRequestedEvent
                    )
                },
                ExploreDisclaimerHyperlink.MEMBER_CONTACT_US.value to View.OnClickListener {
                    viewModel.onEvent(PinTripDetailEvent.AccountSummaryRequestedEvent)
                }
            )
            // Domestic trips get one more link, to the reward seat table, in a separate
            // setClickableLinks call made after the two common links.
            if (isDomesticFlight) {
                viewExploreTripDetailsDisclaimerTextView.setClickableLinks(
                    ExploreDisclaimerHyperlink.VA_DOMESTIC_REWARD_SEAT_TABLE.value to View.OnClickListener {
                        viewModel.onEvent(PinTripDetailEvent.FindRewardSeatRequestedEvent)
                    }
                )
            }
        }
    }

    /**
     * Renders PinTripDetailsUpdateEffect. It sets the header and footer texts and swaps the fare
     * class labels, then binds the fee disclaimers and the progress bar, in that order.
     */
    private fun bindTripDetailContent(
        passengers: String,
        fareType: String,
        taxes: String,
        fareClass: String,
        fromAirport: String,
        toAirport: String,
        fromAbv: String,
        toAbv: String,
        isBusinessClass: Boolean,
        isDomesticFlight: Boolean,
        tripConfig: ExplorePinTripConfig.TripConfig,
        progressPercentage: Float
    ) {
        binding?.headerBinding?.apply {
            pinTripDetailContent.show()
            pinTripDetailContent.animateAlpha(0.2f, duration = 100)

            // getTripTypeText picks a string resource id from the domestic flag, and the id is
            // resolved here.
            dateText.text = resources.getString(viewModel.getTripTypeText(isDomesticFlight))
            footerBlock.tripDetail.tripDetailFareClassTextView.text = fareClass
            footerBlock.tripDetail.tripDetailFareTypeTextView.text = fareType
            footerBlock.tripDetail.tripDetailPassengersTextView.text = passengers
            footerBlock.tripDetail.tripDetailToAirportTextView.text = toAirport
            footerBlock.tripDetail.tripDetailToAbvTextView.text = toAbv
            footerBlock.tripDetail.tripDetailFromAbvTextView.text = fromAbv
            footerBlock.tripDetail.tripDetailFromAirportTextView.text = fromAirport
            // Exactly one fare class label is visible: business trips show the business label and
            // others show the plain one. The unused label is made invisible with hideInvisible
            // rather than hidden with hide.
            if (isBusinessClass) {
                footerBlock.tripDetail.tripDetailFareClassLabel.hideInvisible()
                footerBlock.tripDetail.tripDetailFareClassBusinessLabel.show()
            } else {
                footerBlock.tripDetail.tripDetailFareClassLabel.show()
                footerBlock.tripDetail.tripDetailFareClassBusinessLabel.hideInvisible()
            }
            bindFeeDisclaimers(isDomesticFlight, tripConfig)
            bindProgress(progressPercentage)
        }
    }

    /**
     * Shows the trip progress as a whole percent and places the bar with guidelines. The end
     * guideline reserves the label's width, and the fill guideline sits at that width plus the
     * progress fraction of the track.
     */
    private fun bindProgress(percentage: Float) {
        // Values from 0.97 up to, but not including, 1.0 count as near complete and show the solid
        // remaining segment; 0.98 shows it and 1.0 does not. This method only ever shows that
        // segment and never hides it.
        val isNearestPrime = percentage >= 0.97f && percentage < 1.0f
        // The percent is truncated, not rounded, so 0.986 shows as 98%.
        val percText = if (percentage == 0f) 0 else (percentage * 100).toInt()
        // A zero progress still gets a minimal visible width
        val percentage = if (percentage == 0f) 0.01f else percentage
        binding?.headerBinding?.apply {
            tripPointsProgress.progressPercentageTextView.text = "$percText%"
            if (isNearestPrime) tripPointsProgress.tripPointsProgressSolidRemaining.show()
            // Runs on every layout pass of the view tree, because measured widths are only known
            // after layout. With a 120 px label, an 800 px track and 0.5 progress, the fill
            // guideline sits at 120 + 400 = 520 px. At 0 progress the 0.01 floor gives 120 + 8 =
            // 128 px.
            tripPointsProgress.root.viewTreeObserver.addOnGlobalLayoutListener {
                // Dynamic approach to adjust the progress bar.
                val guideEnd = tripPointsProgress.progressPercentageTextView.measuredWidth
                val seekBarMaxSize = tripPointsProgress.progressTrack.measuredWidth
                tripPointsProgress.progressEndGuideline.setGuidelineEnd(guideEnd)
                tripPointsProgress.progressGuideline.setGuidelineBegin(
                    guideEnd + (percentage * seekBarMaxSize).toInt()
                )
            }
        }
    }

    /**
     * Wires the header close button, the card reveal button and the card overlay. The divider and
     * the card are always shown and hidden as a pair.
     */
    private fun setClickListeners() {
        binding?.headerBinding?.apply {
            closeButton.setOnClickListener { animateClose(CloseAction.DismissAction) }
            showCardButton.setOnClickListener {
                binding?.dividerView?.show()
                binding?.cardView?.show()
            }
            // Card Related Listeners
            binding?.dividerView?.setOnClickListener {
                // Tapping the divider dismisses the card without sending any view model event.
                binding?.dividerView?.hide()
                binding?.cardView?.hide()
            }
            // Choosing the card sends TripSearchRequestedEvent, hides the card and closes with a
            // result, so the launching fragment receives RESULT_CODE_PIN_DETAILS.
            binding?.cardView?.setOnClickListener {
                viewModel.onEvent(PinTripDetailEvent.TripSearchRequestedEvent)
                binding?.dividerView?.hide()
                binding?.cardView?.hide()
                animateClose(CloseAction.FinishWithResultAction)
            }
        }
    }

    /**
     * The bottom view and the header fade out over 400 ms while the content layout moves to the
     * collapsed constraints over the same 400 ms. The activity finishes only from the transition's
     * end callback.
     */
    private fun animateClose(closeAction: CloseAction) {
        binding?.bottomView?.apply {
            val appColor = ContextCompat.getColor(applicationContext, AppColors.closingBackground)
            setBackgroundColor(appColor)
            val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0f)
            // The fade runs only when the header binding exists, but the collapse below runs
            // either way.
            binding?.headerBinding?.let { headerBinding ->
                val headerAlphaAnim = ObjectAnimator.ofFloat(headerBinding.root, "alpha", 0f)
                AnimatorSet().apply {
                    duration = 400
                    playTogether(alphaAnim, headerAlphaAnim)
                    start()
                }
            }
            // Cloning from the collapsed layout resource gives the end constraints. Applying them
            // after beginDelayedTransition lets ChangeBounds animate each view from its current
            // bounds to the new ones.
            val constraintSet = ConstraintSet().apply {
                clone(this@PinTripDetailActivity.baseContext, AppLayouts.pinTripDetailCollapsed)
            }
            val transition = ChangeBounds().apply {
                setDuration(400)
                addListener(CloseTransitionListener(closeAction))
            }
            // Without contentLayout no transition starts, so CloseTransitionListener never fires
            // and the activity does not finish.
            binding?.contentLayout?.let { container ->
                TransitionManager.beginDelayedTransition(container, transition)
                constraintSet.applyTo(container)
            }
        }
    }

    /**
     * Renders ShowPinnedDialogEffect. It shows the booster texts, points the CTA at
     * PointsBoosterSelectedEvent, sets the booster label and hides the sale badge text.
     */
    private fun showBoosterRocket() {
        binding?.headerBinding?.progressBlock?.apply {
            exploreTripPointsBoosterTextView.show()
            exploreTripPointsBoosterRocketTextView.show()
            explorePinTripCtaButton.setOnClickListener {
                getViewModelInstance().onEvent(PinTripDetailEvent.PointsBoosterSelectedEvent)
            }
            explorePinTripCtaTextView.text = getString(StringIds.boosterCtaLabel)
            explorePinTripSaleBadge.hide()
        }
    }

    /**
     * Renders BuyPointsEffect. It shows the progress block with a prompt naming the destination
     * city, then asks the view model for the trip details and the pricing bracket.
     */
    private fun showBoosterPrompt(destinationCity: String) {
        binding?.headerBinding?.progressBlock?.apply {
            root.show()
            exploreTripPointsBoosterTextView.show()
            exploreTripPointsBoosterTextView.text = getString(StringIds.boosterPromptForDestination, destinationCity)
            getViewModelInstance().onEvent(PinTripDetailEvent.TripDetailsRequestedEvent)
            getViewModelInstance().onEvent(PinTripDetailEvent.PricingBracketRequestedEvent)
            explorePinTripCtaButton.setOnClickListener {

            }
        }
    }

    /**
     * Renders LoadTripStartedEffect. The block switches to a plain book-flight CTA with the
     * booster texts hidden, and a tap sends BookFlightRequestedEvent.
     */
    private fun hideBoosterCta() {
        binding?.headerBinding?.progressBlock?.apply {
            root.show()
            exploreTripPointsBoosterTextView.hide()
            explorePinTripCtaTextView.text = getString(StringIds.bookFlightCtaLabel)
            exploreTripPointsBoosterRocketTextView.hide()
            explorePinTripCtaButton.setOnClickListener {
                getViewModelInstance().onEvent(PinTripDetailEvent.BookFlightRequestedEvent)
            }
        }
    }

    /**
     * Renders PricingSelectedEffect. The CTA label carries the bracket's points and price, the CTA
     * opens the points booster, and the sale badge text comes from the bracket type.
     */
    private fun bindPricingBadge(pricingBracket: PricingBracket) {
        binding?.headerBinding?.progressBlock?.apply {
            explorePinTripCtaTextView.text =
                getString(
                    StringIds.boosterPricingLabel,
                    pricingBracket.points.toString(),
                    pricingBracket.price
                )
            exploreTripPointsBoosterTextView.show()
            exploreTripPointsBoosterRocketTextView.show()
            explorePinTripCtaButton.setOnClickListener {
                getViewModelInstance().onEvent(PinTripDetailEvent.PointsBoosterSelectedEvent)
            }
            // Each bracket type has its own string, with the badge amount as the argument, and
            // None yields an empty string.
            val badgeText = when (val pricingBracketType = pricingBracket.pricingBracketType) {
                is PricingBracketType.BonusFlat -> {
                    getString(StringIds.badgeBonusFlat, pricingBracketType.badgeAmount.toString())
                }
                is PricingBracketType.BonusPercentage -> {
                    getString(StringIds.badgeBonusPercentage, pricingBracketType.badgeAmount.toString())
                }
                is PricingBracketType.DiscountPercentage -> {
                    getString(StringIds.badgeDiscountPercentage, pricingBracketType.badgeAmount.toString())
                }
                is PricingBracketType.DiscountFlat -> {
                    getString(StringIds.badgeDiscountFlat, pricingBracketType.badgeAmount.toString())
                }
                PricingBracketType.None -> {
                    ""
                }
            }
            // The badge layout is only ever shown here, never hidden, so a None bracket leaves its
            // visibility as it was.
            if (badgeText.isNotEmpty()) {
                explorePinTripSaleBadgeLayout.show()
            }
            // mutate() gives this view its own copy of the background drawable before tinting, so
            // other views sharing that drawable keep their colour. A null background skips the
            // tint.
            explorePinTripSaleBadgeLayout.background?.mutate()?.setColorFilter(
                getColor(AppColors.saleBadgeTint),
                PorterDuff.Mode.SRC_ATOP
            )
            explorePinTripSaleBadge.text = badgeText
        }
    }

    /**
     * Collects the view model's effects only while the activity is at least STARTED.
     * flowWithLifecycle cancels collection below that state and restarts it on the next start, so
     * rendering happens only on a started screen.
     */
    private fun observeEvents() =
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { action ->
                    when (action) {
                        is PinTripDetailEffect.AccountLoadedEffect -> {
                            authenticateOrProceed(action.shouldAuthenticate)
                        }
                        is PinTripDetailEffect.AlertEffect -> {
                            showDialog(action.title, action.message, action.negativeTitle, action.positiveTitle)
                        }
                        is PinTripDetailEffect.BuyPointsEffect -> {
                            showBoosterPrompt(action.destinationCity)
                        }
                        is PinTripDetailEffect.CityDetailsEffect -> {
                            // The route is bound only when viaStops is non-null; otherwise this
                            // effect changes nothing.
                            action.viaStops?.let { bindTripRoute(action.origin, action.destination, it) }
                        }
                        // CompletedEffect hides the CTA spinner, and FindRewardNavigationEffect
                        // further down shows it.
                        PinTripDetailEffect.CompletedEffect -> {
                            hideCtaProgress()
                        }
                        is PinTripDetailEffect.ContactDetailsEffect -> {
                            openContactUs(action.points, action.contactInfo, action.membershipId)
                        }
                        // DismissEffect opens the PIN screen for a result instead of closing this
                        // screen, and its outcome comes back in onActivityResult.
                        PinTripDetailEffect.DismissEffect -> {
                            launchPinActivity()
                        }
                        is PinTripDetailEffect.PointsBoosterOnBoardingEffect -> {
                            navigateBoosterResult(
                                action.exitPoint,
                                action.tripDetails,
                                action.biometricAuthSuccess
                            )
                        }
                        PinTripDetailEffect.FindRewardNavigationEffect -> {
                            showCtaProgress()
                        }
                        is PinTripDetailEffect.FindRewardSeatEffect -> {
                            openChromeTab(action.url)
                        }
                        is PinTripDetailEffect.LoadingStateEffect -> {
                            setLoading(action.isLoading)
                        }
                        is PinTripDetailEffect.PinTripDetailsUpdateEffect -> {
                            bindTripDetailContent(
                                passengers = action.passengers,
                                fareType = action.fareType,
                                taxes = action.taxes,
                                fareClass = action.fareClass,
                                fromAirport = action.fromAirport,
                                toAirport = action.toAirport,
                                fromAbv = action.fromAbv,
                                toAbv = action.toAbv,
                                isBusinessClass = action.isBusinessClass,
                                isDomesticFlight = action.isDomesticFlight,
                                tripConfig = action.tripConfig,
                                progressPercentage = action.progressPercentage
                            )
                        }
                        is PinTripDetailEffect.PointsBalanceEffect -> {
                            bindPoints(action.pointsNeeded, action.tripPoints)
                        }
                        is PinTripDetailEffect.PricingSelectedEffect -> {
                            bindPricingBadge(action.pricingBracket)
                        }
                        is PinTripDetailEffect.RewardSeatSearchEffect -> {
                            openWebView(
                                url = action.url,
                                title = action.title,
                                enableNav = action.enableNav,
                                checkSso = action.checkSso
                            )
                        }
                        PinTripDetailEffect.LoadTripStartedEffect -> {
                            hideBoosterCta()
                        }
                        PinTripDetailEffect.ShowPinnedDialogEffect -> {
                            showBoosterRocket()
                        }
                    }
                }
        }

    /**
     * Maps enableNav to showBackButton and checkSso to ssoOn on the web view screen.
     */
    private fun openWebView(
        url: String,
        title: String,
        enableNav: Boolean,
        checkSso: Boolean
    ) {
        VelocityWebViewActivity.launch(
            context = this,
            url = url,
            title = title,
            showBackButton = enableNav,
            ssoOn = checkSso
        )
    }

    /**
     * Uses REQ_CODE_PIN_SCREEN so that onActivityResult can pick out the PIN screen's result.
     */
    private fun launchPinActivity() {
        startActivityForResult(PinActivity.newIntent(this), REQ_CODE_PIN_SCREEN)
    }

    /**
     * Reads the three extras written by start and passes them to the view model. Missing extras
     * arrive as a null pin, null metadata and 0 points.
     */
    private fun loadIntentData() {
        val tripRoute: TravelPin? = intent.extras?.getParcelable(PIN_KEY)
        val points = intent.extras?.getInt(POINTS_KEY) ?: 0
        val metaData: LocalMetaData? = intent.extras?.getParcelable(ADDITIONAL_META_DATA)
        viewModel.onEvent(PinTripDetailEvent.PinSelectedEvent(tripRoute, points))
        viewModel.onEvent(PinTripDetailEvent.MetaDataLoadedEvent(metaData))
    }

    /**
     * Only a count of exactly 1 takes the singular label, so 0 and 2 both use the plural one.
     */
    private fun bindPoints(pointsNeeded: Int, tripPoints: String) {
        val pointText = when (pointsNeeded) {
            1 -> resources.getString(StringIds.pointNeededSingular)
            else -> resources.getString(StringIds.pointsNeededPlural)
        }
        binding?.headerBinding?.apply {
            tripPointsTextView.text = tripPoints
            pointsLabelTextView.text = pointText
            pointsNeededTextView.text = pointsNeeded.format()
        }
    }

    /**
     * Only the origin goes through a format string; the destination and the stops are set as
     * given.
     */
    private fun bindTripRoute(originCity: String, destinationCity: String, viaStops: String) {
        binding?.headerBinding?.apply {
            originCityTextView.text = resources.getString(StringIds.tripOriginCity, originCity)
            destinationCityTextView.text = destinationCity
            viaStopsTextView.text = viaStops
        }
    }

    private fun openChromeTab(url: String) {
        chromeTabsProvider.openUrl(url)
    }

    private fun openContactUs(
        points: CardTier?,
        contactInfo: ContactInfo,
        membershipId: String
    ) {
        ContactUsActivity.launch(this, points, contactInfo, membershipId)
    }

    /**
     * Passes the exit page, the screen data and the biometric outcome straight to the injected
     * navigator.
     */
    private fun navigateBoosterResult(
        exitPoint: OnboardingPage,
        tripDetails: PointsBoosterScreen,
        biometricAuthSuccess: Boolean
    ) {
        pointsBoosterNavigator.navigate(exitPoint, tripDetails, biometricAuthSuccess)
    }

    private fun hideCtaProgress() {
        binding?.headerBinding?.progressBlock?.explorePinTripCtaProgressBar?.hide()
    }

    /**
     * Shows the spinner in place of the CTA label and rocket. hideCtaProgress only hides the
     * spinner again and restores neither of them.
     */
    private fun showCtaProgress() {
        binding?.headerBinding?.progressBlock?.apply {
            explorePinTripCtaProgressBar.show()
            exploreTripPointsBoosterRocketTextView.hide()
            explorePinTripCtaTextView.text = ""
        }
    }

    /**
     * Only the PIN screen's result is handled. RESULT_OK reports the booster step complete,
     * RESULT_CANCELED passes routing to deepLinkRouter, and other result or request codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_CODE_PIN_SCREEN -> {
                when (resultCode) {
                    RESULT_OK -> {
                        getViewModelInstance().onEvent(PinTripDetailEvent.PointsBoosterCompletedEvent)
                    }
                    RESULT_CANCELED -> {
                        deepLinkRouter.route(this)
                    }
                }
            }
        }
    }

    /**
     * A cancelled prompt falls back to the authentication check (the PIN screen), as the dialog's
     * positive button does.
     */
    override fun onCancel() {
        getViewModelInstance().onEvent(PinTripDetailEvent.AuthenticationCheckRequestedEvent)
    }

    /**
     * A passed biometric check first records the pinned trip, then sends the same completion event
     * that a successful PIN screen sends.
     */
    override fun onSuccess() {
        getViewModelInstance().onEvent(PinTripDetailEvent.PinnedTripTrackedEvent)
        getViewModelInstance().onEvent(PinTripDetailEvent.PointsBoosterCompletedEvent)
    }

    /**
     * A biometric error becomes an alert request that carries the error code and message.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        getViewModelInstance().onEvent(PinTripDetailEvent.NotEligibleAlertEvent(errorCode, errorMessage))
    }

    /**
     * The biometric prompt appears only when the effect asks for it and canAuthenticate reports
     * BIOMETRIC_SUCCESS. Any other canAuthenticate result, or no request, goes straight to
     * AuthenticationCheckRequestedEvent.
     */
    private fun authenticateOrProceed(shouldAuthenticateWithBiometric: Boolean) {
        if (shouldAuthenticateWithBiometric && biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            BiometricHelper().showActivityPrompt(this, this)
        } else {
            getViewModelInstance().onEvent(PinTripDetailEvent.AuthenticationCheckRequestedEvent)
        }
    }

    /**
     * A null title leaves the dialog untitled. The positive button dismisses and asks for the
     * authentication check, while the negative button does nothing beyond the dialog's own
     * dismissal.
     */
    private fun showDialog(
        title: String?,
        message: String,
        negativeTitle: String,
        positiveTitle: String
    ) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                positiveTitle,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    viewModel.onEvent(PinTripDetailEvent.AuthenticationCheckRequestedEvent)
                }
            )
            .setNegativeButton(negativeTitle, DialogInterface.OnClickListener { _, _ -> })
            .show()
    }

    /**
     * Called only from CloseTransitionListener. DismissAction finishes without setting a result,
     * so the caller sees RESULT_CANCELED.
     */
    private fun handleCloseEvent(closeAction: CloseAction) {
        when (closeAction) {
            is CloseAction.DismissAction -> {
                finish()
            }

            is CloseAction.FinishWithResultAction -> {
                // An empty Intent is enough, because the caller only receives the 1818 code.
                setResult(RESULT_CODE_PIN_DETAILS, Intent())
                finish()
            }
        }
    }

    /**
     * Not calling super swallows back presses, so the screen closes through the close button or
     * the card, and both animate first.
     */
    @Deprecated("Deprecated in Java", ReplaceWith("/* intentionally left empty */"))
    override fun onBackPressed() {
        // Halts the back activity
    }

    /**
     * When this runs from the transition listener, the collapse from animateClose has already
     * played, so no window animation is added after super.finish().
     */
    override fun finish() {
        super.finish()
        // Disables the exit transition animation
        overridePendingTransition(0, 0)
    }

    /**
     * Driven by LoadingStateEffect, this shows the footer root while loading and makes it
     * invisible otherwise.
     */
    private fun setLoading(showLoading: Boolean) {
        binding?.footerBinding?.root?.let {
            if (showLoading) it.show() else it.hideInvisible()
        }
    }

}
