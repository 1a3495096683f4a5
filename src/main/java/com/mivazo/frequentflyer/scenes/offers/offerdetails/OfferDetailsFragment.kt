/*
 * Shows one loyalty offer's detail screen and turns each state the view model emits into view
 * changes or navigation. Two collectors read the view model's event flow and its action flow, and
 * they run only while the view is STARTED. The event flow carries content, callouts, CTA button
 * states, dialogs and screen openings. The action flow carries the campaign splash, another offer,
 * errors and single relevant-offer updates. User input travels back the other way: clicks, the PIN
 * result, the biometric callbacks and back presses become OfferDetailsNavigation events or
 * publishEvent calls, while callouts and steps are appended, so event order sets their on-screen
 * order.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DimenIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.biometric.BiometricHelper
import com.raltevo.android.vhbuildertools.biometric.SessionCallback
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.setMarginTop
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.datetime.convertDateFormat
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.setHtmlTextWithClickHandler
import com.raltevo.android.vhbuildertools.datetime.setHtmlText
import com.raltevo.android.vhbuildertools.datetime.setLightSystemBars
import com.raltevo.android.vhbuildertools.datetime.setTranslationYScaled
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.fragments.BonusOfferAction
import com.raltevo.android.vhbuildertools.fragments.ScreenEffect
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.mq.OffersLink
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.raltevo.android.vhbuildertools.offers.BottomSpacingDecoration
import com.raltevo.android.vhbuildertools.offers.OffersAdapter
import com.raltevo.android.vhbuildertools.offers3.OfferDetailsBaseFragment
import com.raltevo.android.vhbuildertools.viewbinding.OffersDetailBinding
import com.raltevo.android.vhbuildertools.viewbinding.TextPairBinding2
import com.mivazo.frequentflyer.common.model.AemContent
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.KeyCallOut
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import com.mivazo.frequentflyer.scenes.campaign.CampaignSplashActivity
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryActivity
import com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews.CallOutFactory
import com.mivazo.frequentflyer.scenes.offers.offerdetails.termsAndConditions.OfferTermsAndConditionsActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt injects the three lateinit fields when the fragment attaches. The fragment is also the
 * SessionCallback for its own biometric prompt, so onSuccess, onError and onCancel below receive
 * the prompt's outcome.
 */
@AndroidEntryPoint
class OfferDetailsFragment : OfferDetailsBaseFragment(), SessionCallback {
    /**
     * Non-null only from onCreateView until onDestroyView. Methods read it through `binding ?:
     * return` or safe calls, so events arriving after the view is gone change nothing.
     */
    private var binding: OffersDetailBinding? = null
    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation and keeps its state
     * while the binding is rebuilt.
     */
    private val viewModel: OfferDetailsViewModel by viewModels()

    @Inject
    lateinit var errorsProvider: ErrorHandler

    @Inject
    lateinit var imageResourceLoader: ImageResourceLoader

    @Inject
    lateinit var biometricManager: BiometricManager

    /**
     * Created anew on each showRelevantOffers call. updateRelevantOffer needs that call to have
     * run first, because reading an unset lateinit throws.
     */
    private lateinit var relevantOffersAdapter: OffersAdapter
    /**
     * The one error dialog currently shown, if any. showErrorDialog checks it so dialogs don't
     * stack, and onDestroyView dismisses it.
     */
    private var alertDialog: AlertDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied to the host window at creation, before any view exists; the scroll listener
        // later changes only the status bar color.
        requireActivity().window?.setLightSystemBars()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = OffersDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The listener is cleared before dismissing, so tearing down the view does not run the
        // listener's finish branch on the host activity.
        alertDialog?.setOnDismissListener(null)
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
        // Cleared after super so the old view tree is not held; any later event then stops at the
        // null checks.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view gets its toolbar attached to the host
        // activity again.
        setupToolbar()
    }

    /**
     * Handlers run on the main thread, since lifecycleScope uses the main dispatcher.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns, so handlers never touch a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each state maps to one render or navigation call, and the pairing goes by
                    // the code: Idle finishes the activity with RESULT_OK, and ShowProgress starts
                    // biometric authentication. Unmatched types fall into else and are ignored.
                    viewModel.eventFlow.collect { event ->
                        when (event) {
                            is OfferDetailsUiState.ShowProgress -> { requestBiometricAuth(event.visible) }
                            OfferDetailsUiState.Idle -> { finishWithResult() }
                            is OfferDetailsUiState.InfoDialog -> { showErrorDialog(event.title, event.message, event.cancelable) }
                            is OfferDetailsUiState.AemContentLoaded -> { bindContent(event.aemContent) }
                            is OfferDetailsUiState.OffersLoaded -> { showRelevantOffers(event.offers, event.title) }
                            is OfferDetailsUiState.Terms -> { setTermsLink(event.title, event.termsText) }
                            is OfferDetailsUiState.Failure -> { handleErrorEvent(event.throwable, event.title, event.message) }
                            OfferDetailsUiState.Completed -> { showActivationSuccessBanner() }
                            // Refreshing and Empty are the two sides of the CTA spinner: Empty
                            // hides the label behind the progress bar, and Refreshing brings the
                            // label back.
                            OfferDetailsUiState.Refreshing -> { hideCtaProgress() }
                            OfferDetailsUiState.Cleared -> { hideSubTitle() }
                            // PinRequired starts PinActivity for a result; a RESULT_OK answer
                            // comes back through onActivityResult as Close.
                            OfferDetailsUiState.PinRequired -> { openPinScreen() }
                            OfferDetailsUiState.OpenActivityStatement -> { TransactionHistoryActivity.start(requireActivity()) }
                            is OfferDetailsUiState.OpenUrl -> { openDetailsWebView(event.url) }
                            is OfferDetailsUiState.OpenBrowser -> { openUrl(event.url) }
                            is OfferDetailsUiState.OpenWebView -> { openWebView(event.url, event.title, event.secureLogin) }
                            // PromoCallout, CapAmount, ShowKeyCallouts and ActivationEnds all
                            // append to the same callout layout, so their arrival order is the
                            // on-screen order.
                            OfferDetailsUiState.PromoCallout -> { addPromoCallout() }
                            is OfferDetailsUiState.CtaSecondary -> { showCtaButton(event.ctaContainer) }
                            is OfferDetailsUiState.CtaAction -> { showCtaWithTrackingEvent(event.ctaContainer) }
                            is OfferDetailsUiState.ShowKeyCallouts -> { addKeyCallouts(event.keyCallouts, event.loyaltyPromotion) }
                            is OfferDetailsUiState.CtaPrimary -> { showEnabledCta(event.ctaContainer) }
                            is OfferDetailsUiState.CapAmount -> { addCapAmountCallout(event.capAmount) }
                            is OfferDetailsUiState.Description -> { setDescriptionText(event.description) }
                            is OfferDetailsUiState.ShowOverlay -> { setLoadingState(event.visible) }
                            OfferDetailsUiState.Empty -> { showCtaProgress() }
                            is OfferDetailsUiState.ActivationEnds -> { addActivationDateCallout(event.activationEndDate) }
                            is OfferDetailsUiState.CtaAttached -> { showActivationSuccess(event.ctaContainer) }
                            is OfferDetailsUiState.Steps -> { setSteps(event.buttonLabel, event.steps) }
                            is OfferDetailsUiState.Subtitle -> { setSubTitle(event.subTitle) }
                            is OfferDetailsUiState.ConfirmDialog -> { showConfirmDialog(event.title, event.message, event.negativeTitle, event.positiveTitle) }
                            is OfferDetailsUiState.CelebrationReady -> { showCelebrationScreen(event.celebrationState, event.celebrationContent) }
                            else -> Unit
                        }
                    }
                }
                launch {
                    // Actions carry one-off effects. ShowError shares handleErrorEvent with the
                    // Failure state, and ShowOffer patches one row of the relevant offers list.
                    viewModel.actionFlow.collect { effect ->
                        when (effect) {
                            is ScreenEffect.ShowCampaign -> { openCampaignSplash(effect.campaignType) }
                            is ScreenEffect.PromoPayload -> { openOfferDetailsEvent(effect.promocode, effect.payload) }
                            is ScreenEffect.ShowError -> { handleErrorEvent(effect.throwable, effect.title, effect.message) }
                            is ScreenEffect.ShowOffer -> { updateRelevantOffer(effect.position, effect.offer) }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires the host to be a VMBaseViewBindingActivity, since the cast throws otherwise. It
     * makes the binding's toolbar the action bar with an up button, and evaluates to null without
     * a binding.
     */
    private fun setupToolbar() = binding?.let { binding ->
        (requireActivity() as VMBaseViewBindingActivity).apply {
            setSupportActionBar(binding.offerDetailsToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
        binding.offerDetailsToolbar.setMarginTop(binding.offerDetailsContainer)
    }

    private fun finishWithResult() {
        val activity = requireActivity()
        // An empty Intent goes back with RESULT_OK, so the caller gets the success code without
        // extras.
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.finish()
    }

    /**
     * The prompt is shown only when the flag is true and the device reports BIOMETRIC_SUCCESS;
     * every other case sends Finish straight away. Prompt results come back through onSuccess,
     * onError and onCancel.
     */
    private fun requestBiometricAuth(shouldAuthenticateWithBiometric: Boolean) {
        if (shouldAuthenticateWithBiometric && biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            // The fragment is passed twice: as the prompt's host and as the callback that receives
            // its result.
            BiometricHelper().showFragmentPrompt(this, this)
        } else { viewModel.onEvent(OfferDetailsNavigation.Finish) }
    }

    /**
     * Only one dialog exists at a time: while alertDialog is set, further calls are dropped along
     * with their title and message. The dialog can't be cancelled by back or an outside touch, so
     * only its button closes it. finishActivity true makes the dismissal also finish the host
     * activity.
     */
    private fun showErrorDialog(title: String, message: String, finishActivity: Boolean) {
        if (alertDialog == null) {
            alertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringIds.dialogPositiveButton) { _, _ -> alertDialog = null }
                .setOnDismissListener {
                    // Runs after every dismissal, button taps included, so the field is reset and
                    // the finish check applies on each path.
                    alertDialog = null
                    if (finishActivity) requireActivity().finish()
                }
                .setCancelable(false)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match. A cancelled PIN screen or any other
        // request leaves the view model untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PIN) {
            viewModel.onEvent(OfferDetailsNavigation.Close)
        }
    }

    private fun openOfferDetailsEvent(promocode: String, payload: DeepLinkPayload?) {
        // Opens a new OfferDetailsActivity on top rather than rebinding this screen.
        OfferDetailsActivity.start(requireActivity(), promocode, payload)
    }

    private fun loadHeroImage(aemContent: AemContent) {
        // Uses the full physical display width from system resources, not this view's width. For
        // example, on a 1080 px wide screen the rendition closest to 1080 px is requested.
        val deviceWidth = Resources.getSystem().displayMetrics.widthPixels
        val imageURL = aemContent.heroImageRendition.getClosestSizeImageUrl(deviceWidth)
        // Checked after the URL is chosen, so nothing is loaded once the view is gone.
        val offerDetailBinding = binding ?: return
        imageResourceLoader.load(imageURL, offerDetailBinding.offerDetailsHeroImageView)
    }

    /**
     * Binds the hero, scroll behavior, texts and logo, and the partner click, then reserves bottom
     * padding for the CTA footer.
     */
    private fun bindContent( aemContent : AemContent){
        loadHeroImage(aemContent = aemContent)
        setScrollListener(aemContent = aemContent)
        bindPromoContent(aemContent)
        setupPartnerClick(aemContent)
        applyBottomPadding()
    }

    private fun applyBottomPadding() {
        // Float dimensions are summed, then truncated. For example, 56.5 + 16.0 gives 72 px of
        // bottom padding, so the last content can scroll clear of the CTA footer.
        val padding =  resources.getDimension(DimenIds.ctaLayoutHeight) + resources.getDimension(DimenIds.ctaLayoutBottomMargin)
        binding?.offerDetailsContent?.root?.setPadding(0, 0, 0, padding.toInt())
    }

    private fun setupPartnerClick(aemContent: AemContent) {
        // Captures this aemContent's partner name; a later bindContent replaces the listener.
        binding?.offerDetailsPartnerLogoRoot?.setOnClickListener {
            viewModel.onEvent(OfferDetailsNavigation.ShowPartner( aemContent.partner.name ))
        }
    }

    private fun showRelevantOffers(offers: List<OfferContainer>, title: String?) {
        val binding = binding ?: return
        with(binding) {
            offerDetailsContent.offerDetailsRelevantOfferTitle.show()
            offerDetailsContent.offerDetailsRelevantOfferTitle.text = title
            offerDetailsContent.offerDetailsRelevantOffersRecyclerView.show()
            // A fresh adapter is built per call. Its constructor lambda reports OfferContainer
            // clicks with source "offer_details", while the listener set below reports AEM item
            // clicks with "offer-details" plus a confirm haptic.
            relevantOffersAdapter = OffersAdapter(requireActivity(), imageResourceLoader, true) { position: Int, itemIndex: Int, offer: OfferContainer ->
                viewModel.publishEvent(BonusOfferAction.ContainerBonusOffer(position, offer, itemIndex, "offer_details", OfferCategory.RELEVANT_OFFERS))
            }
            relevantOffersAdapter.submitList(offers)
            relevantOffersAdapter.setClickListener { position: Int, itemIndex: Int, offer: OfferContainer.AemOfferContainerItem ->
                offerDetailsContent.offerDetailsRelevantOffersRecyclerView.performHapticFeedback(HapticType.CONFIRM)
                viewModel.publishEvent(BonusOfferAction.AemBonusOffer(position, offer, itemIndex, "offer-details", OfferCategory.RELEVANT_OFFERS))
            }
            offerDetailsContent.offerDetailsRelevantOffersRecyclerView.let { recyclerView ->
                recyclerView.adapter = relevantOffersAdapter
                val spacingHeight = recyclerView.resources.getDimension(DimenIds.relevantOffersSpacing).toInt()
                // The decoration is added only while none exists, so repeated calls do not stack
                // extra spacing under each item.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(BottomSpacingDecoration(spacingHeight, false))
                }
                recyclerView.layoutManager =
                    LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            }
        }
    }

    // Fades the hero image and switches the toolbar to its solid style once the header has scrolled away.
    private fun setScrollListener(aemContent: AemContent) {
        val binding = binding ?: return
        binding.offerDetailsScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val scrollFactor = scrollY * 1.0f / (binding.offerDetailsHeroImageView.height - binding.offerDetailsPartnerLogoRoot.height - binding.offerDetailsToolbar.height)
            val heroRelativeScroll = binding.offerDetailsHeroImageView.height - binding.offerDetailsPartnerLogoRoot.height - binding.offerDetailsToolbar.height - (binding.offerDetailsPartnerLogoRoot.height / 2)
            // The fade uses a range shifted by the logo height. With the same sizes
            // heroRelativeScroll is 350, so at scrollY 200 heroPercentage is 100 / 350 ≈ 0.29 and
            // alpha ≈ 0.71; alpha reaches 0 at scrollY 450.
            val heroPercentage = (scrollY - binding.offerDetailsPartnerLogoRoot.height) * 1.0f / heroRelativeScroll
            binding.offerDetailsHeroImageView.alpha = 1f - heroPercentage
            if( scrollFactor >= 1 ) {
                binding.offerDetailsToolbar.setBackgroundColor( ContextCompat.getColor( requireActivity() , AppColors.toolbarScrolled))
                binding.offerDetailsToolbar.title = aemContent.partner.name
                requireActivity().window.statusBarColor = ContextCompat.getColor( requireActivity() , AppColors.toolbarScrolled)
                // INVISIBLE keeps the logo's space, so the layout does not shift while scrolling.
                binding.offerDetailsPartnerLogoRoot.visibility = View.INVISIBLE
            } else {
                // The foreground drawable is set on every scroll event below the threshold and is
                // not removed above it.
                binding.offerDetailsHeroImageView.foreground = ContextCompat.getDrawable(requireActivity(), DrawableIds.heroImageForeground)
                binding.offerDetailsToolbar.setBackgroundColor( ContextCompat.getColor( requireActivity() , AppColors.toolbarTransparent))
                // The title shows the partner name only in the scrolled state.
                binding.offerDetailsToolbar.title = " "
                requireActivity().window.statusBarColor = ContextCompat.getColor( requireContext() , AppColors.toolbarTransparent)
                binding.offerDetailsPartnerLogoRoot.show()
            }
            // The hero moves with the scroll position on every event, in both states.
            binding.offerDetailsHeroImageView.setTranslationYScaled( scrollY )
        }
    }

    private fun addPromoCallout() {
        val activity = requireActivity()
        val calloutText = getString(StringIds.promoCallOut)
        // Passes no tint color, while the cap amount, key and activation date callouts pass
        // callOutIconTint.
        val message = CallOutFactory.createTwoLineCallOut(activity, imageResourceLoader, DrawableIds.icPromoCallOut, calloutText, null)
        binding?.offerDetailsContent?.offerDetailsKeyCallOutsLayout?.addView(message)
    }

    private fun addCapAmountCallout(capAmount: String) {
        // The cap amount is inserted as the format argument of the string resource.
        val calloutText = getString(StringIds.capAmountCallOut, capAmount)
        val activity = requireActivity()
        val message = CallOutFactory.createTwoLineCallOut(activity, imageResourceLoader, DrawableIds.icCapAmount, calloutText, AppColors.callOutIconTint)
        binding?.offerDetailsContent?.offerDetailsKeyCallOutsLayout?.addView(message)
    }

    private fun showCelebrationScreen(
        celebrationState: CelebrationStates,
        celebrationContent: Celebration
    ) {
        CelebrationActivity.start(
            activity = requireActivity(),
            celebrationState = celebrationState,
            celebrationContent = celebrationContent
        )
    }

    private fun setSubTitle(subTitle: String) {
        val binding = binding ?: return
        binding.offerDetailsContent.offerDetailsSubTitleTextView.apply {
            show()
            text = subTitle
        }
    }

    private fun hideSubTitle(){
        val binding = binding ?: return
        binding.offerDetailsContent.offerDetailsSubTitleTextView.hide()
    }

    /**
     * Every entry appends a view, so calling again adds duplicates instead of replacing the
     * earlier callouts.
     */
    private fun addKeyCallouts(
        keyCallouts: List<KeyCallOut>,
        loyaltyPromotion: LoyaltyPromotion?
    ) {
        keyCallouts.forEach { keyCallout ->
            val activity = requireActivity()
            // A missing icon URL is passed on as an empty string, together with the placeholder
            // drawable.
            val iconValue = keyCallout.iconUrl ?: ""
            val callout =
                CallOutFactory.createUrlCallOut(
                    activity, imageResourceLoader, iconValue, DrawableIds.icKeyCallOutPlaceholder, keyCallout.getSynthesizedKeyCallOut(loyaltyPromotion), AppColors.callOutIconTint
                )
            binding?.offerDetailsContent?.offerDetailsKeyCallOutsLayout?.addView(callout)
        }
    }

    private fun setDescriptionText(description: String) {
        val binding = binding ?: return
        with(binding.offerDetailsContent.offerDetailsDescTextView) {
            show()
            // Links in the HTML do not open directly; each tap sends its label and address to the
            // view model as OpenHyperLink.
            setHtmlTextWithClickHandler(description) { label, address ->
                viewModel.onEvent(OfferDetailsNavigation.OpenHyperLink(label, address))
            }
        }
    }

    private fun setTermsLink(termsTitle: String, termsDescription: String) {
        val binding = binding ?: return
        binding.offerDetailsContent.offerDetailsTermsLayout.offerDetailsTermsTextView.text = termsTitle
        // Each tap sends Retry to the view model first, then opens the terms screen with the title
        // and full text passed in.
        binding.offerDetailsContent.offerDetailsTermsLayout.root.setOnClickListener {
            viewModel.onEvent(OfferDetailsNavigation.Retry)
            OfferTermsAndConditionsActivity.launch(requireActivity(), termsTitle, termsDescription)
        }
    }

    /**
     * Secondary look, tinted ctaSecondary. A tap sends TrackCta and disables the label so it
     * cannot be tapped twice; only showEnabledCta turns it back on.
     */
    private fun showCtaButton(ctaContainer: CtaContainer) {
        val binding = binding ?: return
        with(binding) {
            offerDetailsCtaRoot.show()
            offerDetailsCtaLayout.show()
            offerDetailsCtaBackground.background.setTint(requireActivity().getColor(AppColors.ctaSecondary))
            offerDetailsCtaTextView.text = ctaContainer.ctaLabel
            offerDetailsCtaTextView.setOnClickListener {
                viewModel.onEvent(OfferDetailsNavigation.TrackCta)
                offerDetailsCtaTextView.isEnabled = false
            }
        }
    }

    /**
     * Hides the whole CTA layout under the banner, unlike showActivationSuccess, which can keep a
     * follow-up CTA.
     */
    private fun showActivationSuccessBanner() {
        val binding = binding ?: return
        binding.offerDetailsActivationSuccessBanner.show()
        binding.offerDetailsCtaLayout.hide()
    }

    private fun bindPromoContent(aemContent: AemContent) {
        val binding = binding ?: return

        // The promo title is shown only for non-empty text and is never hidden here, so a later
        // bind without a title leaves the earlier one visible.
        if (aemContent.promoLabelTitle.isNotEmpty()) {
            binding.offerDetailsContent.offerDetailsPromoTitleTextView.show()
            binding.offerDetailsContent.offerDetailsPromoTitleTextView.text = aemContent.promoLabelTitle
        }

        // The icon and its spacer are hidden first, so a bind without an icon URL clears a
        // previously shown icon.
        binding.offerDetailsContent.offerDetailsIconImageView.hide()
        binding.offerDetailsContent.offerDetailsIconEndPaddingView.hide()

        if (!aemContent.promoIconUrl.isNullOrEmpty()) {
            binding.offerDetailsContent.offerDetailsIconImageView.show()
            binding.offerDetailsContent.offerDetailsIconEndPaddingView.show()

            imageResourceLoader.load(
                aemContent.promoIconUrl,
                binding.offerDetailsContent.offerDetailsIconImageView
            )

            // The tint falls back to ctaEnabled when the content has no color state list.
            binding.offerDetailsContent.offerDetailsIconImageView.imageTintList =
                aemContent.promoLabelColorStateList ?: requireActivity().getColorStateList(AppColors.ctaEnabled)
        }

        with(binding) {
            offerDetailsContent.offerDetailsTitleTextView.text = aemContent.title
            imageResourceLoader.load(aemContent.partner.logo, offerDetailsPartnerLogoImageView)
        }
    }

    private fun setLoadingState(showLoading: Boolean) {
        val binding = binding ?: return
        if (showLoading) {
            binding.offerDetailsLoadingLayout.root.show()
        } else {
            binding.offerDetailsLoadingLayout.root.hideInvisible()
        }
    }

    /**
     * Steps are appended, not replaced. For example, three steps yield rows numbered "1", "2",
     * "3", and only the third row's divider is hidden. An empty list shows just the header with
     * its button label.
     */
    private fun setSteps(buttonLabel: String,  steps: List<String>) {
        binding?.offerDetailsContent?.offerDetailsStepsLayout?.let {
            it.root.show()
            it.offerDetailsStepsButtonTextView.text = buttonLabel
        }
        steps.forEachIndexed { i, text ->
            TextPairBinding2.inflate(LayoutInflater.from(requireActivity()), null, false).let { pairView ->
                pairView.primaryText.text = "${i+1}"
                // Step text is rendered as HTML, while the step number is plain text.
                pairView.secondaryText.setHtmlText(text)
                hideLastStepDivider(i, steps, pairView)
                // The row was inflated with a null parent, so its XML root layout params are
                // ignored and the container supplies default ones on addView.
                binding?.offerDetailsContent?.offerDetailsStepsLayout?.offerDetailsStepsContainer?.addView(pairView.rootView)
            }
        }
    }

    /**
     * stepCount is the zero-based index, and only the index equal to size - 1 matches.
     */
    private fun hideLastStepDivider(stepCount: Int, steps: List<String>, stepsView: TextPairBinding2) {
        if (stepCount == steps.size - 1) {
            stepsView.dividerView.hide()
        }
    }

    private fun addActivationDateCallout(activationEndDate: String) {
        val iconImage: Drawable? =
            AppCompatResources.getDrawable(requireContext(), DrawableIds.icActivationEndDate)
        iconImage?.setColorFilter(requireActivity().getColor(AppColors.callOutIconTint), PorterDuff.Mode.SRC_ATOP)
        // The date arrives in the yyyy_MM_dd pattern and is shown in dd_MMMM_yyyy after the prefix
        // and a space.
        val calloutText =
            getString(StringIds.activationEndDatePrefix) + " " + activationEndDate.convertDateFormat(
                DateFormat.yyyy_MM_dd,
                DateFormat.dd_MMMM_yyyy
            )
        val activity = requireActivity()
        val message = CallOutFactory.createTwoLineCallOut(activity, imageResourceLoader, DrawableIds.icActivationEndDate, calloutText, AppColors.callOutIconTint)
        binding?.offerDetailsContent?.offerDetailsKeyCallOutsLayout?.addView(message)
    }

    private fun showActivationSuccess(onSuccessCtaContainer: CtaContainer?) {
        val binding = binding ?: return
        binding.offerDetailsActivationSuccessBanner.show()
        // The footer reserve grows by the banner height. For example, 56 + 16 + 40 px gives 112 px
        // of padding, so content clears both the banner and the CTA.
        val footerLayoutHeight = resources.getDimension(DimenIds.ctaLayoutHeight) +
                resources.getDimension(DimenIds.ctaLayoutBottomMargin) +
                resources.getDimension(DimenIds.activationBannerHeight)
        binding.offerDetailsContent.root.setPadding(0, 0, 0, footerLayoutHeight.toInt())
        // With a follow-up CTA the button stays enabled with the new label and action; without one
        // the CTA layout is hidden.
        onSuccessCtaContainer?.let {
            showEnabledCta(onSuccessCtaContainer)
        } ?: run {
            binding.offerDetailsCtaLayout.hide()
        }
    }

    /**
     * The spinner and the label swap places, and hideCtaProgress reverses exactly these two views.
     */
    private fun showCtaProgress() {
        val binding = binding ?: return
        with(binding) {
            offerDetailsCtaProgressBar.showProgressBar()
            offerDetailsCtaTextView.hide()
        }
    }

    private fun hideCtaProgress() {
        val binding = binding ?: return
        with(binding) {
            offerDetailsCtaProgressBar.hide()
            offerDetailsCtaTextView.show()
        }
    }

    /**
     * Tracking fires as soon as the CTA is shown, not when it is tapped.
     */
    private fun showCtaWithTrackingEvent(ctaContainer: CtaContainer) {
        showEnabledCta(ctaContainer)
        viewModel.onEvent(OfferDetailsNavigation.TrackCta)
    }

    /**
     * Primary look: re-enables the label that showCtaButton may have disabled, tints it
     * ctaEnabled, and sends each tap with this container as ShowCta.
     */
    private fun showEnabledCta(ctaContainer: CtaContainer) {
        val binding = binding ?: return
        binding.offerDetailsCtaTextView.isEnabled = true
        with(binding) {
            offerDetailsCtaRoot.show()
            offerDetailsCtaLayout.show()
            offerDetailsCtaTextView.text = ctaContainer.ctaLabel
            offerDetailsCtaBackground.background.setTint(
                requireActivity().getColor(AppColors.ctaEnabled)
            )
            offerDetailsCtaTextView.setOnClickListener {
                viewModel.onEvent(
                    OfferDetailsNavigation.ShowCta(
                        ctaContainer
                    )
                )
            }
        }
    }

    private fun openPinScreen() {
        // Uses the fragment's own startActivityForResult, so the answer reaches this fragment's
        // onActivityResult under REQUEST_CODE_PIN.
        startActivityForResult(PinActivity.createIntent(requireActivity()), REQUEST_CODE_PIN)
    }

    private fun openUrl(url: String) {
        // An implicit ACTION_VIEW intent lets the system pick the app that opens the URL.
        Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)).let { startActivity(it) }
    }

    private fun openCampaignSplash(campaignType: CampaignType) {
        CampaignSplashActivity.start(requireActivity(), campaignType)
    }

    /**
     * Always turns SSO on and uses the fixed details title, while openWebView takes both from the
     * event.
     */
    private fun openDetailsWebView(url: String) {
        val activity = requireActivity()
        val title = getString(StringIds.offerDetailsWebViewTitle)
        VelocityWebViewActivity.launch(
            context = activity,
            url = url,
            title = title,
            showBackButton = true,
            ssoOn = true,
        )
    }

    // "Find out more" links to the program's own sites get the tracking parameters appended.
    private fun resolveWebViewUrl(url: String, title: String): String =
        if ((url.contains("examplerewards", true) || url.contains("exampleair", true)) &&
            title.equals("Find out more", true)
        ) url.buildUrlWithCctp(OffersLink.FindOutMore) else url

    private fun openWebView(
        url: String,
        title: String,
        secureLogin: Boolean
    ) {
        // The URL may gain tracking parameters through resolveWebViewUrl; the title and
        // secureLogin flag pass through unchanged.
        VelocityWebViewActivity.launch(
            context = requireActivity(),
            url = resolveWebViewUrl(url, title),
            title = title,
            showBackButton = true,
            ssoOn = secureLogin,
        )
    }

    /**
     * Not stored in alertDialog, so neither the single-dialog check nor the onDestroyView
     * dismissal covers it. Only the positive button acts, sending Finish; the negative button just
     * closes the dialog.
     */
    private fun showConfirmDialog(title: String?, message: String?, negativeTitle: String?, positiveTitle: String?) {
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveTitle) { dialog, _ ->
                dialog.dismiss()
                viewModel.onEvent(OfferDetailsNavigation.Finish)
            }
            .setNegativeButton(negativeTitle) { _, _ -> }
            .show()
    }

    private fun updateRelevantOffer(position: Int, offer: Offer) {
        // position comes from the ShowOffer effect, and the adapter must already exist.
        relevantOffersAdapter.notifyOfferChanged(position, offer)
    }

    /**
     * A null or blank title means the error is only logged, with no UI. Otherwise the error
     * handler runs, and its callback shows a non-finishing error dialog, with a missing message
     * shown as empty text.
     */
    private fun handleErrorEvent( throwable: Throwable, title: String?, message: String? ) {
        if( title.isNullOrBlank() ) {
            errorsProvider.logError( throwable )
            return
        }

        errorsProvider.handleError( throwable, null, null ) {
            showErrorDialog(title = title, message ?: "", finishActivity = false )
        }
    }

    override fun onBackPressed(): Boolean {
        val activity = requireActivity()
        // The result code comes from the resumeCode argument, or 0 when the fragment has no
        // arguments; the return value is whatever the base class decides.
        activity.setResult( arguments?.getInt(RESUME_CODE) ?: 0 )
        return super.onBackPressed()
    }

    /**
     * A successful biometric prompt asks the view model to Refresh.
     */
    override fun onSuccess() {
        viewModel.onEvent(OfferDetailsNavigation.Refresh)
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        viewModel.onEvent(OfferDetailsNavigation.ShowError(errorCode, errorMessage))
    }

    /**
     * Rebuilds the offer request from the stored arguments. A missing promo code becomes an empty
     * string, and the deep link payload may be null.
     */
    fun onNavigateToOffer() {
        val promocode: String = arguments?.getString(PROMO_CODE) ?: ""
        viewModel.onEvent(OfferDetailsNavigation.NavigateToOffer(arguments?.getParcelable(ARG_DEEP_LINK), promocode))
    }

    /**
     * A cancelled prompt ends the same way as a successful PIN entry, with Close.
     */
    override fun onCancel() {
        viewModel.onEvent(OfferDetailsNavigation.Close)
    }

    /**
     * The argument keys are private, so newInstance is how a fragment gets the values that
     * onBackPressed and onNavigateToOffer read back.
     */
    companion object Factory {
        private const val PROMO_CODE = "promoCode"
        private const val RESUME_CODE = "resumeCode"
        private const val ARG_DEEP_LINK = "DeepLinkPayload"
        /**
         * Matched in onActivityResult to recognize the PIN screen's answer.
         */
        private const val REQUEST_CODE_PIN = 784

        fun newInstance(promoCode: String, payload: DeepLinkPayload?, resumeCode: Int): OfferDetailsFragment {
            val fragment: OfferDetailsFragment =
                OfferDetailsFragment()
            val arg: Bundle = Bundle()
            arg.putString(PROMO_CODE, promoCode)
            arg.putInt(RESUME_CODE, resumeCode)
            // The payload may be null; putParcelable stores the null, and getParcelable later
            // returns null.
            arg.putParcelable(ARG_DEEP_LINK, payload)
            fragment.arguments = arg
            return fragment
        }
    }
}
