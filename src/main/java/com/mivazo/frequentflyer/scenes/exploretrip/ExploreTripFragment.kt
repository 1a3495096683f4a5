/*
 * Shows the details of one explore trip and renders whatever the view model emits. The arguments
 * from newInstance become an Init action in onCreate, and onViewCreated sizes the header and
 * reports the screen dimensions. After that, observeEvents sends each ExploreTripEffect to a
 * handler that updates the bound views or opens another screen. Clicks, dialog buttons, biometric
 * outcomes and PIN results go back to the view model as ExploreTripAction values. The handlers
 * share three pieces of state: the binding, which is null outside the view's lifetime so they use
 * safe calls; the isProcessing gate for pin clicks; and a single reusable dialog.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.dpToPx
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.hideProgressBar
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.setClickableLinks
import com.raltevo.android.vhbuildertools.datetime.setLightStatusBar
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import com.raltevo.android.vhbuildertools.exploretrip.di.ExploreTripBaseFragment
import com.raltevo.android.vhbuildertools.utils.formatPoints
import com.raltevo.android.vhbuildertools.viewbinding.ToolbarScreenBinding
import com.raltevo.android.vhbuildertools.viewbinding.TripFarePaneBinding
import com.squareup.picasso.Picasso
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.ExploreDisclaimerHyperlink
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo
import com.mivazo.frequentflyer.data.ipaas.api.model.ExplorePinTripConfig
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.settings.contactus.ContactUsActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.launch

class ExploreTripFragment : ExploreTripBaseFragment() {

    /**
     * Opens a URL for the OpenChromeTab effect.
     */
    @Inject
    lateinit var chromeTabsProvider: com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider

    /**
     * Holds the bound views from onCreateView until onDestroyView clears it, because the fragment
     * can outlive its view. While it is null, every handler that reaches a view through it does
     * nothing.
     */
    private var binding: ToolbarScreenBinding? = null

    /**
     * Set to true by handleSpinnerEvent and back to false by handleHideSpinnerEvent. While it is
     * true, setupPinClick ignores taps on the pin button.
     */
    private var isProcessing = false

    /**
     * The one dialog shared by showAlertDialog and showConfirmationDialog. While it is non-null,
     * both methods show the existing dialog again instead of building a new one. The alert's
     * positive button clears it, and the confirmation dialog's dismiss listener clears it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Used only when the PIN screen returns RESULT_CANCELED, to open the login flow.
     */
    @Inject
    lateinit var navigator: com.raltevo.android.vhbuildertools.em.DeepLinkRouter

    /**
     * Loads the header image for ImageUrlEvent.
     */
    @Inject
    lateinit var picasso: Picasso

    /**
     * Asked in handlePromptEvent whether biometric authentication can run before a prompt is
     * shown.
     */
    @Inject
    lateinit var biometricManager: androidx.biometric.BiometricManager

    /**
     * Starts the points booster flow for the OpenPointsBooster effect.
     */
    @Inject
    lateinit var pointsBoosterNavigator: com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator

    /**
     * Scoped to this fragment by viewModels(). Every action goes through its handleAction, and
     * every effect arrives on its eventFlow.
     */
    val viewModel: ExploreTripViewModel by viewModels()

    companion object {
        // Tags the PIN activity launch so that onActivityResult can recognise its result.
        private const val PIN_REQUEST_CODE = 1910

        // Radius of the corner cut-outs of the CTA background
        private val CIRCLE_RADIUS_PX = dpToPx(8)

        // Builds the fragment with all four inputs stored as nullable parcelables. The keys must
        // match the ones onCreate reads: "destination", "globe", "filters" and
        // "ADDITIONAL_META_DATA".
        fun newInstance(
            destination: Destination?,
            globeData: GlobeData?,
            filters: FlightProperties?,
            additionalMetaData: LocalMetaData?
        ): ExploreTripFragment {
            return ExploreTripFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("destination", destination)
                    putParcelable("globe", globeData)
                    putParcelable("filters", filters)
                    putParcelable(
                        "ADDITIONAL_META_DATA", additionalMetaData
                    )
                }
            }
        }
    }

    override fun setupViews() {}

    override fun observeEvents() {
        // The coroutine belongs to the fragment's lifecycleScope. flowWithLifecycle cancels
        // collection when the lifecycle drops below STARTED and restarts it on return, so effects
        // are handled only while the fragment is at least started.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is ExploreTripEffect.PromptEvent -> handlePromptEvent(event.shouldAuthenticate)
                        is ExploreTripEffect.ImageUrlEvent -> loadImage(event.url)
                        is ExploreTripEffect.ProgressEvent -> handleProgressEvent(
                            event.current, event.needed, event.domestic
                        )
                        is ExploreTripEffect.FlightSummaryEvent -> handlePriceDataEvent(
                            event.passengers,
                            event.fareType,
                            event.taxes,
                            event.fareClass,
                            event.fromAirport,
                            event.toAirport,
                            event.fromAbv,
                            event.toAbv,
                            event.businessClass
                        )
                        is ExploreTripEffect.TripConfigEvent -> handleTripConfigDataEvent(
                            event.isDomesticFlight, event.tripConfig
                        )
                        is ExploreTripEffect.CityHeaderEvent -> handleCityHeaderEvent(event.from, event.to, event.via)
                        // Effects without data are matched as objects, and effects with data are
                        // matched with is and unpacked into handler arguments.
                        ExploreTripEffect.HideSpinner -> handleHideSpinnerEvent()
                        ExploreTripEffect.OpenPinScreen -> openPinScreen()
                        is ExploreTripEffect.OpenWebView -> openWebView(
                            event.url, event.title, event.enableNav, event.checkSso
                        )
                        ExploreTripEffect.HideCta -> hideCtaSection()
                        ExploreTripEffect.HideBanner -> hideBannerLayout()
                        ExploreTripEffect.HideProgress -> hideProgress()
                        is ExploreTripEffect.OpenContactUs -> openContactUs(
                            event.points, event.contactInfo, event.membershipId
                        )
                        // The NavigateBack effect is sent straight back to the view model as
                        // NavIconClicked through onNavIconClick.
                        ExploreTripEffect.NavigateBack -> onNavIconClick()
                        is ExploreTripEffect.ShowDialogEvent -> showAlertDialog(event.title, event.message)
                        ExploreTripEffect.ShowBanner -> showBanner()
                        is ExploreTripEffect.PinStatusEvent -> handlePinPointsEvent(
                            event.drawable, event.text
                        )
                        ExploreTripEffect.ShowCtaWithoutPricing -> showCtaWithoutPricing()
                        is ExploreTripEffect.ShowPricingBracket -> handleShowPricingBracket(
                            event.bracket
                        )
                        ExploreTripEffect.ShowCtaLoading -> showCtaLoading()
                        ExploreTripEffect.ShowSecondaryCta -> showSecondaryCta()
                        ExploreTripEffect.ShowConfirmationDialog -> showConfirmationDialog()
                        is ExploreTripEffect.ErrorMessageEvent -> showTwoButtonDialog(
                            event.title, event.message, event.negativeTitle, event.positiveTitle
                        )
                        // ShowSpinner and HideSpinner also switch the isProcessing gate that
                        // blocks pin clicks.
                        ExploreTripEffect.ShowSpinner -> handleSpinnerEvent()
                        is ExploreTripEffect.OpenPointsBooster -> launchPointsBooster(
                            event.exitPoint, event.tripDetails, event.biometricAuthSuccess
                        )
                        is ExploreTripEffect.OpenChromeTab -> openChromeTab(event.url)
                        is ExploreTripEffect.ShowCelebration -> handleShowCelebration(
                            event.state, event.content
                        )
                        is ExploreTripEffect.ShowDialogEvent2 ->
                            handleAlertEvent(event.title, event.message, event.positiveTitle)
                    }
                }
        }
    }

    /**
     * If a dialog is already held, that dialog is shown again as it is, and the new title, message
     * and button are not applied. The dialog cannot be cancelled, so the positive button is the
     * only way out, and that button clears the field for the next call.
     */
    private fun showAlertDialog(title: String?, message: String?, positiveButtonStringId: Int = StringIds.dialog_ok) {
        if (dialog == null) {
            dialog = AlertDialog.Builder(requireActivity()).apply {
                title?.let { setTitle(it) }
                setMessage(message)
                setPositiveButton(positiveButtonStringId) { _, _ -> dialog = null }
                setCancelable(false)
            }.create()
        }
        dialog?.show()
    }

    /**
     * Used for ShowDialogEvent2, which supplies its own button string instead of the dialog_ok
     * default.
     */
    private fun handleAlertEvent(title: String, message: String, positiveTitle: Int) {
        showAlertDialog(title, message, positiveTitle)
    }

    /**
     * Not stored in the dialog field, so repeated error events can stack dialogs. The positive
     * button continues the flow as ProceedWithoutBiometric, and the negative button only closes
     * the dialog.
     */
    private fun showTwoButtonDialog(title: String, message: String, negativeTitle: String, positiveTitle: String) {
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveTitle) { dialogInterface, _ ->
                dialogInterface.dismiss()
                viewModel.handleAction(ExploreTripAction.ProceedWithoutBiometric)
            }
            .setNegativeButton(negativeTitle) { _, _ -> }
            .show()
    }

    private fun handlePromptEvent(shouldAuthenticateWithBiometric: Boolean) {
        // The prompt is shown only when it is requested and canAuthenticate() returns BIOMETRIC_SUCCESS. In every other case the
        // flow continues as ProceedWithoutBiometric.
        if (shouldAuthenticateWithBiometric && biometricManager.canAuthenticate() == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS) {
            // Each prompt outcome is reported as its own action: cancel becomes BiometricFallback,
            // success becomes AuthenticationSucceeded, and an error becomes BiometricError with
            // its code and message. The view model chooses the next step.
            com.raltevo.android.vhbuildertools.biometric.BiometricHelper().showFragmentPrompt(this, object : com.raltevo.android.vhbuildertools.biometric.SessionCallback {
                override fun onCancel() {
                    viewModel.handleAction(ExploreTripAction.BiometricFallback)
                }

                override fun onSuccess() {
                    viewModel.handleAction(ExploreTripAction.AuthenticationSucceeded)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    viewModel.handleAction(ExploreTripAction.BiometricError(errorCode, errorMessage))
                }
            })
        } else {
            viewModel.handleAction(ExploreTripAction.ProceedWithoutBiometric)
        }
    }

    private fun openPinScreen() {
        // The result comes back through onActivityResult under PIN_REQUEST_CODE.
        startActivityForResult(PinActivity.launch(requireActivity()), PIN_REQUEST_CODE)
    }

    private fun openWebView(url: String, title: String, enableNav: Boolean, checkSso: Boolean) {
        VelocityWebViewActivity.launch(requireActivity(), url, title, enableNav, checkSso)
    }

    private fun hideCtaSection() {
        // The divider, button and text are hidden together, and the progress bar is left for
        // hideProgress.
        binding?.searchRow?.buttonBinding?.let { cta ->
            cta.ctaDivider.hide()
            cta.ctaLayout.hide()
            cta.ctaTextLayout.hide()
        }
    }

    private fun hideBannerLayout() {
        // Reverses showBanner for the footer section.
        binding?.footerSection?.root?.hideInvisible()
    }

    private fun hideProgress() {
        // Hides only the CTA progress bar that showCtaLoading shows.
        binding?.searchRow?.buttonBinding?.ctaProgress?.hide()
    }

    private fun openContactUs(
        points: com.raltevo.android.vhbuildertools.membership.CardTier?,
        contactInfo: ContactInfo,
        membershipId: String
    ) {
        // Passes the effect's card tier, contact details and membership id unchanged to the
        // contact screen.
        ContactUsActivity.launch(requireActivity(), points, contactInfo, membershipId)
    }

    private fun launchPointsBooster(
        exitPoint: com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage,
        tripDetails: com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen,
        biometricAuthSuccess: Boolean
    ) {
        // Passes the effect's three values unchanged to the navigator.
        pointsBoosterNavigator.navigate(exitPoint, tripDetails, biometricAuthSuccess)
    }

    private fun openChromeTab(url: String) {
        chromeTabsProvider.launchUrl(url)
    }

    private fun setupPinClick() {
        // A tap is forwarded as PinClicked unless a spinner is showing, which prevents a second
        // request while one is in progress.
        binding?.searchRow?.buttonBinding?.pinButton?.root?.setOnClickListener { _ ->
            if (!isProcessing) {
                viewModel.handleAction(ExploreTripAction.PinClicked)
            }
        }
    }

    private fun setupParallax() {
        // Attaches a center-crop parallax listener to the header image view.
        binding?.searchRow?.image?.setParallaxStyles(CenterCropParallaxListener())
    }

    /**
     * Each call replaces the CTA's click listener, so the latest CTA state decides what a tap
     * does. The loading state passes an empty lambda, which makes taps do nothing.
     */
    private fun setupCtaClick(listener: () -> Unit) {
        val ctaLayout = binding?.searchRow?.buttonBinding?.ctaLayout
        // The mask bitmap needs the button's measured size, so it is built in a posted runnable
        // that runs after layout. A new bitmap is made on each call.
        ctaLayout?.post {
            ctaLayout.background = BitmapDrawable(
                resources,
                createCircleMask(ctaLayout.width, ctaLayout.height, CIRCLE_RADIUS_PX)
            )
        }
        ctaLayout?.setOnClickListener { listener() }
    }

    private fun setupToolbar() {
        // The host activity must be a VMBaseViewBindingActivity, otherwise this cast throws.
        val activity = requireActivity() as VMBaseViewBindingActivity
        activity.window.setLightStatusBar()

        binding?.toolbar?.let {
            // The bound toolbar becomes the activity's action bar. The up arrow is enabled and the
            // title is blanked, so the activity label is not shown.
            activity.setSupportActionBar(it)

            activity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                title = ""
            }
        }
    }

    /**
     * Forwards the NavigateBack effect to the view model as NavIconClicked.
     */
    private fun onNavIconClick() = viewModel.handleAction(ExploreTripAction.NavIconClicked)

    private fun handleShowCelebration(
        celebrationState: CelebrationStates, celebrationContent: Celebration
    ) {
        // Hands the effect's state and content unchanged to the celebration screen.
        CelebrationActivity.launch(requireActivity(), celebrationState, celebrationContent)
    }

    private fun finishWithResult(result: Int) {
        // Finishes the host activity with an empty result Intent. The confirmation dialog uses
        // RESULT_OK for "view pinned" and RESULT_CANCELED for "explore more".
        val activity = requireActivity()
        activity.setResult(result, Intent())
        activity.finish()
    }

    private fun handleHideSpinnerEvent() {
        // Hides the list container and its progress bar and reopens the pin button gate.
        binding?.listSection?.listContainer?.hide()
        binding?.listSection?.headerRow?.progressBar?.hideProgressBar()
        isProcessing = false
    }

    private fun handleSpinnerEvent() {
        // The gate is closed before the spinner is shown, so a pin tap arriving while the spinner
        // appears is ignored.
        isProcessing = true
        binding?.listSection?.listContainer?.show()
        binding?.listSection?.headerRow?.progressBar?.showProgressBar()
    }

    private fun handlePriceDataEvent(
        passengers: String,
        fareType: String,
        taxes: String,
        fareClass: String,
        fromAirport: String,
        toAirport: String,
        fromAbv: String,
        toAbv: String,
        isBusinessClass: Boolean,
    ) {
        // The fare pane views are bound again from the header pane's root on each call. The texts
        // are then copied straight from the event with no formatting.
        binding?.navigationRow?.let { TripFarePaneBinding.bind(it.headerPane.root) }?.let { pane ->
            pane.fareClassText.text = fareClass
            pane.fareTypeText.text = fareType
            pane.passengersText.text = passengers
            pane.toAirportText.text = toAirport
            pane.toCodeText.text = toAbv
            pane.fromCodeText.text = fromAbv
            pane.fromAirportText.text = fromAirport
            // Exactly one of the two fare class icons is visible, depending on the business-class flag.
            if (isBusinessClass) {
                pane.economyIcon.hideInvisible()
                pane.businessIcon.show()
            } else {
                pane.economyIcon.show()
                pane.businessIcon.hideInvisible()
            }
        }
    }

    private fun handleTripConfigDataEvent(
        isDomesticFlight: Boolean, tripConfig: ExplorePinTripConfig.TripConfig
    ) {
        // Binds the same fare pane as handlePriceDataEvent and fills in its taxes and partner fee
        // rows, then sets the terms text with its clickable phrases.
        binding?.navigationRow?.let { details ->
            val pane = TripFarePaneBinding.bind(details.headerPane.root)
            pane.taxesText.text = tripConfig.taxAndFees.telmeBex
            // Domestic trips hide the partner-airline fee rows. Other trips show them and fill the
            // fee text with the partner text.
            if (isDomesticFlight) {
                pane.partnerFeesText.hide()
                pane.partnerFeesLabel.hide()
            } else {
                pane.partnerFeesText.show()
                pane.partnerFeesLabel.show()
                pane.partnerFeesText.text =
                    tripConfig.taxAndFees.otherPartnerAirlines
            }

            // Terms and Conditions
            details.labelText.text = tripConfig.termsAndConditions
            // Each phrase from ExploreDisclaimerHyperlink is linked to the action sent when it is
            // tapped: the website phrase sends VaWebsiteClicked and the contact phrase sends
            // ContactUsClicked.
            details.labelText.setClickableLinks(
                ExploreDisclaimerHyperlink.VA_WEBSITE.value to View.OnClickListener {
                    viewModel.handleAction(ExploreTripAction.VaWebsiteClicked)
                },
                ExploreDisclaimerHyperlink.MEMBER_CONTACT_US.value to View.OnClickListener {
                    viewModel.handleAction(ExploreTripAction.ContactUsClicked)
                })
            // Domestic trips also link the reward seat table phrase, which sends
            // RewardSeatTableClicked.
            if (isDomesticFlight) {
                details.labelText.setClickableLinks(
                    ExploreDisclaimerHyperlink.VA_DOMESTIC_REWARD_SEAT_TABLE.value to View.OnClickListener {
                        viewModel.handleAction(ExploreTripAction.RewardSeatTableClicked)
                    },
                )
            }
        }
    }

    private fun handleCityHeaderEvent(from: String, to: String, via: String) {
        // Fills the three header texts with the origin, destination and via values from the event.
        binding?.searchRow?.headerBinding?.let { header ->
            header.labelText.text = from
            header.valueText.text = to
            header.totalText.text = via
        }
    }

    private fun setHeight(height: Int) {
        // The search row's existing size is copied into LinearLayout parameters with only the
        // height replaced. onViewCreated passes the full screen height here.
        binding?.searchRow?.root?.let {
            val params = LinearLayout.LayoutParams(it.layoutParams)
            params.height = height
            it.layoutParams = params
        }
    }

    private fun setHeaderStyle() {
        // Styles the header card: the top divider gets the header background colour and the arrow
        // image becomes the filled plane drawable.
        binding?.searchRow?.cardBinding?.let { card ->
            card.topDivider.setBackgroundColor(
                requireContext().getColor(com.raltevo.android.vhbuildertools.appwiring.AppColors.exploreTripHeaderBackground)
            )
            card.arrowImage.setImageDrawable(
                androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), com.raltevo.android.vhbuildertools.appwiring.DrawableIds.planeFilled)
            )
        }
    }

    private fun loadImage(source: String) {
        // The lambda's image parameter is the search row binding, and its image view receives the
        // picture. Picasso loads the picture asynchronously.
        binding?.searchRow?.let { image ->
            picasso.load(source).into(image.image)
        }
    }

    private fun handlePinPointsEvent(drawable: Int, text: String) {
        // drawable is a drawable resource id set on the pin icon, and text replaces the pin label.
        binding?.searchRow?.buttonBinding?.pinButton?.let { button ->
            button.pinIcon.setImageResource(drawable)
            button.pinText.text = text
        }
    }

    private fun showBanner() {
        binding?.footerSection?.root?.show()
    }

    private fun showCtaWithoutPricing() {
        // Shows the "find reward seat" CTA with its pricing icon and hides the badge, because this
        // state has no pricing bracket. A tap sends CtaClicked.
        binding?.searchRow?.buttonBinding?.ctaTextLayout?.show()
        binding?.searchRow?.buttonBinding?.ctaText?.text = getString(StringIds.explore_trip_find_reward_seat)
        binding?.searchRow?.buttonBinding?.ctaPricingIcon?.show()
        setupCtaClick { viewModel.handleAction(ExploreTripAction.CtaClicked) }
        binding?.searchRow?.buttonBinding?.badgeText?.hide()
    }

    private fun showCtaLoading() {
        // Shows the CTA progress bar and makes taps do nothing until another CTA state replaces
        // the listener.
        binding?.searchRow?.buttonBinding?.ctaProgress?.showProgressBar()
        binding?.searchRow?.buttonBinding?.ctaPricingIcon?.hide()
        binding?.searchRow?.buttonBinding?.ctaText?.text = ""
        // The button text is cleared, and the progress bar is shown instead of the pricing icon.
        binding?.searchRow?.buttonBinding?.ctaTextLayout?.show()
        setupCtaClick {}
    }

    private fun showSecondaryCta() {
        // Switches the CTA to the "buy points" text without the pricing icon. A tap sends
        // SecondaryCtaClicked instead of CtaClicked.
        binding?.searchRow?.buttonBinding?.ctaPricingIcon?.hide()
        binding?.searchRow?.buttonBinding?.ctaText?.text = getString(StringIds.explore_trip_buy_points)
        setupCtaClick { viewModel.handleAction(ExploreTripAction.SecondaryCtaClicked) }
        binding?.searchRow?.buttonBinding?.ctaTextLayout?.show()
    }

    private fun showConfirmationDialog() {
        // The haptic confirmation and the ConfirmationDialogShown action happen on each call, even
        // when an existing dialog is shown again.
        binding?.searchRow?.buttonBinding?.pinButton?.root?.performHapticFeedback(HapticType.CONFIRM)
        viewModel.handleAction(ExploreTripAction.ConfirmationDialogShown)
        if (dialog == null) {
            dialog = AlertDialog.Builder(requireActivity()).apply {
                setTitle(StringIds.explore_trip_pinned_title)
                setMessage(StringIds.explore_trip_pinned_message)
                setPositiveButton(StringIds.explore_trip_view_pinned) { _, _ -> finishWithResult(Activity.RESULT_OK) }
                setNegativeButton(StringIds.dialog_ok) { _, _ -> }
                setNeutralButton(StringIds.explore_trip_explore_more) { _, _ -> finishWithResult(Activity.RESULT_CANCELED) }
                // The dialog cannot be cancelled, so one of its three buttons must be chosen.
                // "View pinned" and "explore more" also finish the activity with a result, and the
                // OK button only closes the dialog. Any dismissal clears the shared field.
                setCancelable(false)
                setOnDismissListener { dialog = null }
            }.create()
        }
        dialog?.show()
    }

    private fun handleProgressEvent(currentTotalPoints: Int, pointsNeeded: Int, isDomesticFlight: Boolean) {
        // Progress is the share of points already held, capped at 1. For example, 30000 of 40000
        // gives 0.75, and 50000 of 40000 is capped at 1. If 0 points are needed, progress is 1,
        // which avoids dividing by zero.
        val progress = if (pointsNeeded > 0) {
            minOf(currentTotalPoints.toFloat() / pointsNeeded, 1f)
        } else {
            1f
        }
        binding?.searchRow?.footerBinding?.let { view ->
            view.planeProgress.setProgress(progress)
            // The percentage is truncated to a whole number, so 0.756 is shown as "75".
            view.summaryText.text = resources.getString(
                StringIds.explore_trip_progress_percent,
                (progress * 100).toInt().toString()
            )
            // The start label shows the points still missing, never below 0. For example, 30000 of
            // 40000 shows 10000 and 50000 of 40000 shows 0. The end label shows the full
            // requirement.
            view.startLabel.text = formatPoints(max(pointsNeeded - currentTotalPoints, 0))
            view.endLabel.text = formatPoints(pointsNeeded)
            // The view model picks the domestic or international heading string id.
            view.headingText.text =
                resources.getString(viewModel.selectTripTypeStringId(isDomesticFlight))
        }
    }

    private fun handleShowPricingBracket(pricingBracket: PricingBracket) {
        // The CTA text is filled from the bracket's points and price strings. A tap sends
        // CtaClicked, the same action as the CTA without pricing.
        binding?.searchRow?.buttonBinding?.ctaTextLayout?.show()
        binding?.searchRow?.buttonBinding?.ctaText?.text =
            getString(StringIds.explore_trip_pricing, pricingBracket.points.toString(), pricingBracket.price)
        binding?.searchRow?.buttonBinding?.ctaPricingIcon?.show()
        // The badge text depends on the bracket type. Each bonus or discount type puts its own
        // badgeAmount into its own string, and None gives an empty string.
        val text = when (pricingBracket.pricingBracketType) {
            is PricingBracket.PricingBracketType.BonusFlat -> {
                getString(StringIds.explore_trip_bonus_flat,
                    (pricingBracket.pricingBracketType as PricingBracket.PricingBracketType.BonusFlat).badgeAmount.toString())
            }

            is PricingBracket.PricingBracketType.BonusPercentage -> {
                getString(StringIds.explore_trip_bonus_percentage,
                    (pricingBracket.pricingBracketType as PricingBracket.PricingBracketType.BonusPercentage).badgeAmount.toString())
            }

            is PricingBracket.PricingBracketType.DiscountPercentage -> {
                getString(StringIds.explore_trip_discount_percentage,
                    (pricingBracket.pricingBracketType as PricingBracket.PricingBracketType.DiscountPercentage).badgeAmount.toString())
            }

            is PricingBracket.PricingBracketType.DiscountFlat -> {
                getString(StringIds.explore_trip_discount_flat,
                    (pricingBracket.pricingBracketType as PricingBracket.PricingBracketType.DiscountFlat).badgeAmount.toString())
            }

            PricingBracket.PricingBracketType.None -> ""
        }
        // The badge layout is shown only when there is text. A None bracket leaves its visibility
        // as it was.
        if (text.isNotEmpty()) {
            binding?.searchRow?.buttonBinding?.badgeLayout?.show()
        }
        // SRC_ATOP tints the badge background with the badge colour while keeping the drawable's
        // shape.
        val filter = androidx.core.graphics.BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            androidx.core.content.ContextCompat.getColor(requireContext(), com.raltevo.android.vhbuildertools.appwiring.AppColors.exploreTripBadgeBackground),
            androidx.core.graphics.BlendModeCompat.SRC_ATOP
        )
        // The compat factory returns a nullable filter, so the tint is applied only when one is
        // created. mutate() keeps the tint from changing other views that share the same drawable
        // state.
        if (filter != null) {
            binding?.searchRow?.buttonBinding?.badgeLayout?.background?.mutate()?.setColorFilter(filter)
        }
        binding?.searchRow?.buttonBinding?.badgeText?.text = text
        setupCtaClick { viewModel.handleAction(ExploreTripAction.CtaClicked) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the PIN request is handled here. RESULT_OK resumes the flow as if biometric
        // authentication had succeeded, RESULT_CANCELED opens login, and any other result code is
        // ignored.
        when (requestCode) {
            PIN_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        viewModel.handleAction(ExploreTripAction.AuthenticationSucceeded)
                    }

                    Activity.RESULT_CANCELED -> {
                        navigator.openLogin(requireContext())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The four arguments written by newInstance are read back under the same keys and sent
        // together as Init. If there is no arguments bundle, Init is not sent.
        arguments?.apply {
            val destination = getParcelable<Destination>("destination")
            val globeData = getParcelable<GlobeData>("globe")
            val filters = getParcelable<FlightProperties>("filters")
            val localMetaData =
                getParcelable<LocalMetaData>("ADDITIONAL_META_DATA")
            viewModel.handleAction(
                ExploreTripAction.Init(
                    destination, globeData, filters, localMetaData
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework adds the returned view.
        binding = ToolbarScreenBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view's references. Effect handlers that
        // arrive afterwards become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Both sizes come from the system display metrics, so they describe the whole screen, not
        // this window. The height makes the search row as tall as the screen, and both values are
        // reported to the view model.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        setHeight(screenHeight)

        viewModel.handleAction(ExploreTripAction.ScreenDimensions(screenWidth, screenHeight))
        // Pin and parallax setup happen here because they need the bound views, which exist only
        // after onCreateView.
        setHeaderStyle()
        setupPinClick()
        setupParallax()
    }

    // Fills the area with the background colour and clears a quarter circle at each corner
    private fun createCircleMask(width: Int, height: Int, radius: Int): Bitmap {
        // For example, a 300 by 120 button gets circles centred on (0,0), (300,0), (0,120) and
        // (300,120). Only a quarter of each circle lies inside the bitmap. ARGB_8888 keeps an
        // alpha channel so those quarters can be transparent.
        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        maskPaint.color = requireContext().getColor(com.raltevo.android.vhbuildertools.appwiring.AppColors.exploreTripCtaBackground)
        cornerPaint.color = Color.TRANSPARENT
        // SRC_IN keeps the source only where the destination already has alpha, and scales it by
        // that alpha. A transparent source therefore turns the covered pixels transparent. This
        // works only because the rectangle is drawn first.
        cornerPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // This fills the whole bitmap with the CTA colour, so the corner circles have opaque
        // pixels to clear.
        canvas.drawRect(
            /* left = */ 0F,
            /* top = */ 0F,
            /* right = */ width.toFloat(),
            /* bottom = */ height.toFloat(),
            /* paint = */ maskPaint
        )

        canvas.drawCircle(
            /* cx = */ 0F, /* cy = */ 0F,
            /* radius = */ radius.toFloat(),
            /* paint = */ cornerPaint
        )

        canvas.drawCircle(
            /* cx = */ width.toFloat(),
            /* cy = */ 0F,
            /* radius = */ radius.toFloat(),
            /* paint = */ cornerPaint
        )
        canvas.drawCircle(
            /* cx = */ 0F,
            /* cy = */ height.toFloat(),
            /* radius = */ radius.toFloat(),
            /* paint = */ cornerPaint
        )
        canvas.drawCircle(
            /* cx = */ width.toFloat(),
            /* cy = */ height.toFloat(),
            /* radius = */ radius.toFloat(),
            /* paint = */ cornerPaint
        )

        // The caller wraps this bitmap in a BitmapDrawable and uses it as the CTA background.
        return resultBitmap
    }
}
