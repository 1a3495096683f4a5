/*
 * Shows the rewards store screen and forwards the user's actions to a RewardsStorePresenter. Input
 * goes out through viewModelInstance.handleEvent as a DeepLinkResult: card button taps, biometric
 * callbacks, the PIN screen result, resume metadata and the deep link payload. Output comes back
 * as StoreChoice values on rewardsStoreFlow, which observeViewModel maps to UI work. That work
 * covers opening a store web view, showing the biometric prompt, PIN screen, dialog or points,
 * drawing cards, or toggling the header overlay. View work goes through the nullable binding, so
 * emissions that arrive after onDestroyView do nothing, and biometricPrompt must be built in
 * onViewCreated before a Close choice calls authenticate.
 */
package com.raltevo.android.vhbuildertools.rewardsstore

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import androidx.appcompat.content.res.AppCompatResources
import com.raltevo.android.vhbuildertools.mq.OffersLink
import androidx.fragment.app.viewModels
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.raltevo.android.vhbuildertools.viewbinding.CardBinding
import com.raltevo.android.vhbuildertools.viewbinding.FrameContainerBinding
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.isLineBreak
import com.raltevo.android.vhbuildertools.datetime.setHtmlTextWithColor
import com.raltevo.android.vhbuildertools.datetime.show
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.RewardsStoreAem
import com.mivazo.frequentflyer.data.aem.api.model.CtaStyle
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson.RewardStoreWebViewActivity
import com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.CommonStoreWebViewActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity

import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executor
import javax.inject.Inject

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class RewardsStoreFragment : BaseHiltFragment() {

    companion object {
        /**
         * The payload may be null; it is stored in the arguments Bundle under the
         * "DeepLinkPayload" key, so it survives the fragment being recreated.
         */
        fun newInstance(dynamicDeepLink : DeepLinkPayload?): RewardsStoreFragment {
            return RewardsStoreFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("DeepLinkPayload", dynamicDeepLink)
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every view access uses safe calls, so a
     * late flow emission or a late callback does nothing.
     */
    private var binding: FrameContainerBinding? = null
    /**
     * Assigned in setupBiometricPrompt from onViewCreated; calling authenticate before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private var alertDialogBuilder: AlertDialog.Builder? = null

    /**
     * Scoped to this fragment through viewModels(), so the same presenter and its flow outlive
     * configuration changes.
     */
    private val viewModelInstance: RewardsStorePresenter by viewModels()

    @Inject lateinit var navigator: DeepLinkRouter
    @Inject lateinit var imageResourceLoader: ImageResourceLoader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // The view is not attached here (false) because the fragment manager adds the returned
        // root to the container itself.
        binding = FrameContainerBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SyntheticAccessor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBiometricPrompt()
    }

    private fun setupBiometricPrompt() {
        // With the main-thread executor, the callbacks below can touch views and the presenter
        // directly.
        val executor: Executor = ContextCompat.getMainExecutor(requireContext())
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // When errorCode.isLineBreak is true, only the overlay is hidden. Every other
                // error goes to the presenter with false and the error text.
                if (errorCode.isLineBreak) {
                    setOverlayShown(false)
                } else {
                    viewModelInstance.handleEvent(
                        DeepLinkResult.Failure(false, errString.toString())
                    )
                }
            }

            // Success reaches the presenter as DeepLinkResult.Failure with true and no text, the
            // counterpart of the false case sent from onAuthenticationError.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                viewModelInstance.handleEvent(
                    DeepLinkResult.Failure(true)
                )

            }

        }
        biometricPrompt = BiometricPrompt(this, executor, callback)
    }

    override fun onResume() {
        super.onResume()
        // The metadata is delivered once: it is read, then overwritten with null, so a later
        // resume sends NbaMetaData(null) rather than the same metadata again.
        viewModelInstance.handleEvent((DeepLinkResult.NbaMetaData(arguments?.getParcelable<LocalMetaData>("ADDITIONAL_META_DATA"))))
        arguments?.putParcelable(
            "ADDITIONAL_META_DATA",
            null
        )
    }

    /**
     * flowWithLifecycle cancels collection when the lifecycle falls below STARTED and restarts it
     * on return, so choices are only acted on while the fragment is visible.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            // Each store choice passes its URL through buildUrlWithCctp with its own OffersLink
            // value before the web view opens.
            viewModelInstance.rewardsStoreFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect{each ->
                when (each) {
                    is StoreChoice.CollinsonStore -> openCollinsonStore(each.storeUrl.buildUrlWithCctp(OffersLink.ShopUsingPoints), each.storeTitle)
                    // Dismissed asks the device for biometric capability and reports it back as a
                    // Flag event, while Close starts the prompt, whose result returns through the
                    // callbacks above.
                    StoreChoice.Dismissed -> checkBiometricState()
                    StoreChoice.Back -> openPinScreen()
                    is StoreChoice.Toggle -> setOverlayShown(each.enabled)
                    StoreChoice.Close -> authenticate()
                    is StoreChoice.Count -> showPoints(each.value)
                    is StoreChoice.WineStore -> openWineStore( each.storeUrl.buildUrlWithCctp(OffersLink.ShopNow), each.storeTitle)
                    is StoreChoice.MyerStore -> openMyerStore( each.storeUrl.buildUrlWithCctp(OffersLink.MyerStore), each.storeTitle)
                    is StoreChoice.Dialog -> showDialog(each.title, each.message, each.negativeTitle, each.positiveTitle)
                    is StoreChoice.RewardStoreCards -> showRewardCards(each.cards.filterIsInstance<RewardsStoreAem>())
                    is StoreChoice.LuxuryEscapesStore -> openLuxuryEscapesStore(each.storeUrl.buildUrlWithCctp(OffersLink.LuxuryEscapes), each.storeTitle)
                }
            }
        }
    }


    private fun showDialog(title: String?, message: String?, negativeTitle: String?, positiveTitle: String?) {
        // The builder doubles as the "dialog showing" flag, so Dialog events are ignored while a
        // dialog is up. The dismiss listener (which also runs after either button) clears it so
        // the next event can show again. If the fragment is detached, the builder stays null and
        // nothing is shown.
        if (alertDialogBuilder == null) {
            // If the fragment is not attached, activity is null, the builder stays null and the
            // apply block below is skipped.
            alertDialogBuilder = activity?.let { activity ->
                AlertDialog.Builder(activity)
            }
            alertDialogBuilder?.apply {
                setTitle(title)
                setMessage(message)
                // The positive button closes the dialog and then starts the PIN screen, whose
                // result is handled in onActivityResult.
                setPositiveButton(positiveTitle) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    openPinScreen()
                }
                setNegativeButton(negativeTitle) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                setOnDismissListener { alertDialogBuilder = null }
                show()
            }
        }
    }
    private fun showPoints(number: Int) {
        binding?.footerBinding?.includedToolbar?.secondaryText?.let {
            // "%,d" groups digits with the default locale's separator, for example 1234567 becomes
            // "1,234,567" in an English locale.
            it.text = String.format("%,d", number)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRewardCards(rewardStoreCards: List<RewardsStoreAem>) {
        binding?.let { it ->
            val inflater = LayoutInflater.from(requireContext())
            // Clearing first means each RewardStoreCards emission replaces the cards rather than
            // appending to those already drawn.
            it.footerBinding.contentLayout.removeAllViews()

            // Cards keep the list order; isMyer cards go to bindMyerCard and every other card to
            // bindCollinsonCard, both inflated unattached and then added to contentLayout.
            rewardStoreCards.forEach { aemStoreData ->
                if (aemStoreData.isMyer()) {
                    val myerCard =
                        CardBinding.inflate(inflater, it.footerBinding.contentLayout, false)
                    it.footerBinding.contentLayout.addView(myerCard.rootView)
                    bindMyerCard(myerCard, aemStoreData)
                } else {
                    val card = CardBinding.inflate(
                        inflater,
                        it.footerBinding.contentLayout,
                        false
                    )
                    it.footerBinding.contentLayout.addView(card.rootView)
                    bindCollinsonCard(card, aemStoreData)
                }
            }
        }
    }




    /**
     * true shows the header root via show; false hides it via hideInvisible. Nothing happens if
     * the view is gone.
     */
    private fun setOverlayShown(isShown: Boolean) {
        binding?.let {
            if (isShown) {
                it.headerBinding.root.show()
            }else{
                it.headerBinding.root.hideInvisible()
            }
        }
    }

    private fun authenticate() {
        biometricPrompt.authenticate(buildPromptInfo())
    }


    private fun checkBiometricState() {
        val biometricManager = BiometricManager.from(requireActivity())
        // Only BIOMETRIC_SUCCESS counts as usable; any other status returned by canAuthenticate
        // gives false.
        val state = when(biometricManager.canAuthenticate()){
            BiometricManager.BIOMETRIC_SUCCESS ->  true
            else -> false
        }
        viewModelInstance.handleEvent(DeepLinkResult.Flag(state))
    }

    private fun buildPromptInfo(): BiometricPrompt.PromptInfo {
        // The negative button text is required by PromptInfo when no device credential fallback is
        // allowed; pressing it arrives as an error in onAuthenticationError.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(StringIds.USE_FINGERPRINT_LOGIN))
            .setSubtitle(getString(StringIds.SCAN_FINGERPRINT))
            .setNegativeButtonText(getString(StringIds.RCA_CANCEL))
            .build()
    }

    private fun openPinScreen() {
        // Request code 9123 must match the check in onActivityResult, or the PIN result is
        // ignored.
        startActivityForResult(PinActivity.createEnterPinIntent(requireActivity()), 9123)
    }

    override fun handleDeepLinkPayload() {
        // The payload is passed to the presenter as is, null included.
        viewModelInstance.handleEvent(DeepLinkResult.DeepLink(getDeepLinkPayload()))
    }

    private fun openCollinsonStore(collinsonStoreUrl: String, collinsonStoreTitle: String) {
        // Only the CollinsonStore choice uses RewardStoreWebViewActivity; the other three stores
        // share CommonStoreWebViewActivity with the same flags.
        RewardStoreWebViewActivity.launch(
            this, collinsonStoreUrl,
            collinsonStoreTitle, navigationEnabled = true, isSsoCheckRequired = true, noAnimation = false
        )
    }
    private fun openWineStore(wineStoreUrl: String, wineStoreTitle: String) {
        CommonStoreWebViewActivity.launch(
            this, wineStoreUrl,
            wineStoreTitle, navigationFlag = true, ssoCheckRequired = true, noAnimation = false
        )
    }

    private fun openLuxuryEscapesStore(luxuryEscapesStoreUrl: String, luxuryEscapesStoreTitle: String) {
        CommonStoreWebViewActivity.launch(
            this, luxuryEscapesStoreUrl,
            luxuryEscapesStoreTitle, navigationFlag = true, ssoCheckRequired = true, noAnimation = false
        )
    }
    private fun openMyerStore(myerStoreUrl: String, myerStoreTitle: String) {
        CommonStoreWebViewActivity.launch(
            this, myerStoreUrl,
            myerStoreTitle, navigationFlag = true, ssoCheckRequired = true, noAnimation = false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK sends Back to the presenter, while RESULT_CANCELED opens login only if the
        // fragment is still attached. Any other result code, or any other request, is ignored.
        if (requestCode == 9123) {
            when (resultCode) {
                AppCompatActivity.RESULT_OK -> viewModelInstance.handleEvent(DeepLinkResult.Back)
                AppCompatActivity.RESULT_CANCELED -> activity?.let {navigator.openLogin(requireContext()) }
            }
        }
    }

    @SuppressLint("SyntheticAccessor")
    private fun bindMyerCard(card: CardBinding, aemStoreData: RewardsStoreAem) {
        // Unlike bindCollinsonCard, this leaves secondImage as the layout inflated it.
        imageResourceLoader.loadImage(aemStoreData.backgroundImage, card.firstImage)
        card.titleText.setHtmlTextWithColor(aemStoreData.title, requireContext().getColor(AppColors.CARD_TEXT))
        card.subtitleText.setHtmlTextWithColor(aemStoreData.description, requireContext().getColor(AppColors.CARD_TEXT))
        card.button.text = aemStoreData.ctaContainer.ctaLabel
        styleCtaButton(card.button, aemStoreData.ctaContainer)

        card.button.setOnClickListener {
            // Every card bound here sends Continue, whatever its data.
            viewModelInstance.handleEvent(DeepLinkResult.Continue)
        }
    }
    @SuppressLint("SyntheticAccessor")
    private fun bindCollinsonCard(card: CardBinding, aemStoreData: RewardsStoreAem) {
        imageResourceLoader.loadImage(aemStoreData.backgroundImage, card.firstImage)
        card.titleText.setHtmlTextWithColor(aemStoreData.title, requireContext().getColor(AppColors.CARD_TEXT))
        card.subtitleText.setHtmlTextWithColor(aemStoreData.description, requireContext().getColor(AppColors.CARD_TEXT))
        card.button.text = aemStoreData.ctaContainer.ctaLabel
        styleCtaButton(card.button, aemStoreData.ctaContainer)
        // The logo is picked by store kind; cards that are neither kind hide secondImage with
        // GONE, so it takes no space.
        if (aemStoreData.isLuxuryEscapes()) {
            card.secondImage.visibility = VISIBLE
            card.secondImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), DrawableIds.LUXURY_STORE_LOGO))
        } else if (aemStoreData.isVirginWines()) {
            card.secondImage.visibility = VISIBLE
            card.secondImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), DrawableIds.WINE_STORE_LOGO))
        } else {
            card.secondImage.visibility = GONE
        }
        // The checks run in order, so a card for which both isLuxuryEscapes and isCollinson hold
        // sends Dismiss; a card matching neither, such as a wines card, sends Skip.
        card.button.setOnClickListener {
            if (aemStoreData.isLuxuryEscapes()) {
                viewModelInstance.handleEvent(DeepLinkResult.Dismiss)
            } else if (aemStoreData.isCollinson()) {
                viewModelInstance.handleEvent(DeepLinkResult.Close)
            } else {
                viewModelInstance.handleEvent(DeepLinkResult.Skip)
            }
        }
    }

    private fun styleCtaButton(button: Button, ctaContainer: CtaContainer) {
        // These defaults are what an unlisted ctaStyle falls through to via the empty else: the
        // primary background with CARD_TEXT.
        var backgroundDrawableResId = DrawableIds.CTA_PRIMARY
        var textColorResId = AppColors.CARD_TEXT
        when (ctaContainer.ctaStyle) {
            CtaStyle.PRIMARY -> {
                backgroundDrawableResId = DrawableIds.CTA_PRIMARY
                textColorResId = AppColors.CARD_TEXT
            }
            CtaStyle.SECONDARY -> {
                backgroundDrawableResId = DrawableIds.CTA_SECONDARY
                textColorResId = AppColors.CARD_TEXT
            }
            CtaStyle.TERTIARY -> {
                backgroundDrawableResId = DrawableIds.CTA_TERTIARY
                textColorResId = AppColors.ALTERNATE_TEXT
            }
            CtaStyle.PRIMARY_TRANSPARENT -> {
                backgroundDrawableResId = DrawableIds.CTA_PRIMARY_TRANSPARENT
                textColorResId = AppColors.ALTERNATE_TEXT
            }
            CtaStyle.SECONDARY_TRANSPARENT -> {
                backgroundDrawableResId = DrawableIds.CTA_SECONDARY_TRANSPARENT
                textColorResId = AppColors.RED_TEXT
            }
            CtaStyle.TERTIARY_TRANSPARENT -> {
                backgroundDrawableResId = DrawableIds.CTA_TERTIARY_TRANSPARENT
                textColorResId = AppColors.CARD_TEXT
            }
            CtaStyle.BLACK_LINK -> {
                backgroundDrawableResId = DrawableIds.CTA_LINK
                textColorResId = AppColors.BLACK_TEXT
                // This overwrites the label set by the caller, for example "Shop" becomes "Shop
                // >".
                button.text = "${ctaContainer.ctaLabel} >"
                styleLinkButton(button)
            }
            CtaStyle.RED_LINK -> {
                backgroundDrawableResId = DrawableIds.CTA_LINK
                textColorResId = AppColors.RED_TEXT
                button.text = "${ctaContainer.ctaLabel} >"
                styleLinkButton(button)
            }
            else -> {}
        }
        // Applied after the when, so every style, the else case included, sets both background and
        // text color.
        button.background = ContextCompat.getDrawable(requireContext(), backgroundDrawableResId)
        button.setTextColor(ContextCompat.getColor(requireContext(), textColorResId))
    }

    private fun styleLinkButton(button: Button) {
        val padding = resources.getDimensionPixelOffset(CardTextStyleIds.SPACING_MEDIUM_SMALL)
        // The start padding is zero and the other three sides use SPACING_MEDIUM_SMALL; gravity is
        // cleared from the button's default.
        button.setPadding(0, padding, padding, padding)
        button.gravity = Gravity.NO_GRAVITY
    }

}
