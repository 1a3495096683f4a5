/*
 * Renders one loyalty offer or merchant card in a carousel or list layout, with the layout chosen
 * once from an XML attribute when the view is built. Construction inflates a single layout, reads
 * the mode, binds each lateinit field to the mode-specific or shared view id, then adjusts sizing
 * or constraints for that mode; every bind call relies on this. Callers then use bindOffer or
 * bindMerchant, which toggle visibility, text and images on those views and rebuild the key
 * call-out container. In bindOffer, whether a loyalty promotion exists picks the activation path
 * or the default CTA, and the mode picks which call-outs appear.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.appwiring.StyleableIds
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.convertDateFormat
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import com.mivazo.frequentflyer.common.model.KeyCallOut
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews.CallOutFactory
import com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews.CustomKeyCallOutView

/**
 * Takes an attribute set, so it is meant to be inflated from XML; the mode cannot change after
 * construction because the view lookups in init depend on it.
 */
class OfferCardView constructor(
    context: Context, val attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Maps the integer read from the layout-mode attribute to one of the two card layouts.
     */
    private enum class CardLayoutMode(val value: Int) {
        CAROUSEL(0),
        LIST(1);

        companion object {
            /**
             * Any integer without a matching entry falls back to CAROUSEL, so 1 gives LIST while 5
             * or -1 gives CAROUSEL.
             */
            fun fromValue(value: Int) = entries.find { it.value == value } ?: CAROUSEL
        }

    }

    /**
     * Null when the view is created without an attribute set, in which case readAttributes leaves
     * the mode at CAROUSEL.
     */
    private val styledAttributes: TypedArray? =
        attrs?.let { context.theme.obtainStyledAttributes(it, StyleableIds.offerCardView, 0, 0) }

    /**
     * Property initializers run before the init block, so this default is in place when
     * readAttributes runs and stays if the attribute is absent.
     */
    private var displayMode: CardLayoutMode = CardLayoutMode.CAROUSEL

    /**
     * Inflated before init runs, so one layout holds the views for both modes; the mode only
     * decides which ids are looked up.
     */
    private val rootView: View? =
        LayoutInflater.from(context).inflate(LayoutIds.offerCardView, this, true)

    /**
     * Assigned only in init; reading any of these before that lookup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleTextView: TextView
    private lateinit var promoIconImageView: ImageView
    private lateinit var promoTextView: TextView
    private lateinit var rateWasTextView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var activationCTATextView: TextView
    private lateinit var activationCTARoot: RelativeLayout
    private lateinit var keyCallOutContainer: LinearLayout
    private lateinit var partnerLogoImageView: ImageView
    private lateinit var backgroundImageView: RoundedImageView
    private lateinit var partnerLogoContainer: RelativeLayout
    private lateinit var saveForLaterTextView: TextView
    private lateinit var dividerForSaveLater: View
    private lateinit var activatedTextView: TextView
    private lateinit var activatedTermsTextView: TextView
    private lateinit var iconEndPaddingView: View
    private lateinit var bonusOfferCardView: CardView
    private lateinit var discoverOffersLayout: ConstraintLayout
    private lateinit var offerCardRoot: ConstraintLayout

    init {
        // The mode must be read before the lookups below because it selects which id set backs the
        // shared fields.
        readAttributes()

        rootView?.let {

            // Only one set of title, promo, CTA, progress and call-out ids is bound to the fields;
            // the other set is never referenced by any bind call.
            if (displayMode == CardLayoutMode.CAROUSEL) {
                titleTextView = findViewById(ResourceIds.carouselTitleText)
                promoIconImageView = findViewById(ResourceIds.carouselPromoIcon)
                promoTextView = findViewById(ResourceIds.carouselPromoText)
                rateWasTextView = findViewById(ResourceIds.carouselRateWasText)
                progressBar = findViewById(ResourceIds.carouselProgressBar)
                activationCTATextView = findViewById(ResourceIds.carouselActivationCtaText)
                activationCTARoot = findViewById(ResourceIds.carouselActivationCtaRoot)
                keyCallOutContainer = findViewById(ResourceIds.carouselKeyCallOutContainer)

            } else {
                promoIconImageView = findViewById(ResourceIds.listPromoIcon)
                promoTextView = findViewById(ResourceIds.listPromoText)
                titleTextView = findViewById(ResourceIds.listTitleText)
                rateWasTextView = findViewById(ResourceIds.listRateWasText)
                progressBar = findViewById(ResourceIds.listProgressBar)
                activationCTATextView = findViewById(ResourceIds.listActivationCtaText)
                activationCTARoot = findViewById(ResourceIds.listActivationCtaRoot)
                keyCallOutContainer = findViewById(ResourceIds.listKeyCallOutContainer)

            }
            // These ids are looked up the same way in both modes.
            partnerLogoImageView = findViewById(ResourceIds.partnerLogoImage)
            backgroundImageView = findViewById(ResourceIds.backgroundImage)
            partnerLogoContainer = findViewById(ResourceIds.partnerLogoContainer)
            saveForLaterTextView = findViewById(ResourceIds.saveForLaterText)
            dividerForSaveLater = findViewById(ResourceIds.dividerForSaveLater)
            activatedTextView = findViewById(ResourceIds.activatedText)
            activatedTermsTextView = findViewById(ResourceIds.activatedTermsText)
            iconEndPaddingView = findViewById(ResourceIds.iconEndPadding)
            bonusOfferCardView = findViewById(ResourceIds.bonusOfferCard)
            discoverOffersLayout = findViewById(ResourceIds.discoverOffersLayout)
            offerCardRoot = findViewById(ResourceIds.offerCardRoot)

            // Runs only after every field is bound because it touches the background image,
            // discover layout, bonus card and card root.
            setupLayout()
        }
    }

    /**
     * Rebinds each view it uses so a reused card shows the new offer, and replaces the activation
     * listener on every call; hideHeader has an effect only in list mode.
     */
    fun bindOffer(
        offer: Offer,
        imageResourceLoader: ImageResourceLoader,
        hideHeader: Boolean = false,
        activationClickListener: () -> Unit
    ) {

        // width is the laid-out width of the image, which is 0 until the card has been measured
        // and laid out, so the rendition is picked once the image is laid out.
        backgroundImageView.let { imageView ->
            imageView.foreground = context.getDrawable(DrawableIds.heroImageOverlay)
            imageView.doOnLayout {
                val heroImageUrl =
                    offer.aemContent.heroImageRendition.getClosestSizeImageUrl(viewWidthInPixels = imageView.width)
                imageResourceLoader.loadImageWithPlaceholder(
                    heroImageUrl, imageView, DrawableIds.heroImagePlaceholder
                )
            }
        }

        val offerPromoLabelTitle = offer.aemContent.promoLabelTitle

        // An empty label uses hideInvisible rather than hide, unlike the promo icon below.
        if (offerPromoLabelTitle.isNotEmpty()) {
            promoTextView.show()
            promoTextView.text = offerPromoLabelTitle

        } else {
            promoTextView.hideInvisible()

        }



        titleTextView.text = offer.aemContent.title

        val logoUrl = offer.aemContent.partner.logo

        imageResourceLoader.loadImage(logoUrl, partnerLogoImageView)

        // Reset first so a card rebound with an offer that has no icon does not keep the previous
        // offer's icon visible or tinted.
        promoIconImageView.hide()
        promoIconImageView.imageTintList = null

        // A null URL skips this block entirely, leaving iconEndPaddingView as an earlier bind left
        // it, while an empty URL hides the padding.
        offer.aemContent.promoIconUrl?.let { iconUrl ->
            if (iconUrl.isNotEmpty()) {
                promoIconImageView.show()

                if (displayMode == CardLayoutMode.LIST) {
                    iconEndPaddingView.show()
                }
                imageResourceLoader.loadImage(iconUrl, promoIconImageView)
                // Falls back to the app's promo tint when the offer supplies no color state list.
                val promoIconColor = offer.aemContent.promoLabelColorStateList
                    ?: context.getColorStateList(AppColors.promoIconTint)
                promoIconImageView.imageTintList = promoIconColor
            } else {
                iconEndPaddingView.hide()
            }
        }

        progressBar.hide()

        // With a loyalty promotion the CTA reflects activation state; without one, showDefaultCta
        // hides the CTA root and, in list mode, the call-out container.
        if (hasLoyaltyPromotion(offer)) {
            bindListCallOuts(offer, imageResourceLoader)
        } else {
            showDefaultCta()
        }

        // Re-enabled on every bind because the click handler below disables it; the cleared label
        // comes back only when a later bind sets CTA text.
        activationCTATextView.isEnabled = true

        activationCTATextView.setOnSafeClickListener {
            // Disabling and blanking the CTA before invoking the callback keeps a disabled view
            // from delivering another click while the spinner shows.
            activationCTATextView.isEnabled = false
            progressBar.showProgressBar()
            activationCTATextView.text = ""
            activationClickListener()
        }

        rateWasTextView.hide()

        // Carousel always binds the first key call-out, even with a loyalty promotion; list mode
        // does so only without one, since bindListCallOuts has already filled the container.
        if (displayMode == CardLayoutMode.CAROUSEL) {

            val imageUrl = offer.aemContent.promoIconUrl
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                promoIconImageView.show()
                imageResourceLoader.loadImage(imageUrl, promoIconImageView)
                val promoIconColor = offer.aemContent.promoLabelColorStateList
                    ?: context.getColorStateList(AppColors.promoIconTint)
                promoIconImageView.imageTintList = promoIconColor
            }

            bindCarouselCallOut(offer, imageResourceLoader)
            partnerLogoContainer.show()

        } else {

            // showDefaultCta has just hidden the container here; bindCarouselCallOut shows it
            // again only if a first key call-out exists.
            if (!hasLoyaltyPromotion(offer)) {
                bindCarouselCallOut(offer, imageResourceLoader)
            }

            // hideHeader hides the partner logo container only in list mode; the carousel branch
            // above always shows it.
            if (hideHeader.not()) {
                partnerLogoContainer.show()

            } else {
                partnerLogoContainer.hide()
            }

        }

    }

    /**
     * Shows a merchant in the same card with no activation action: the CTA root is hidden and the
     * call-out container is rebuilt with an optional expiry line followed by a fixed info line.
     */
    fun bindMerchant(
        merchantOffer: Merchant,
        imageResourceLoader: ImageResourceLoader,
    ) {
        partnerLogoContainer.show()

        // Clears the hero overlay that bindOffer sets, so a card reused for a merchant does not
        // keep it.
        backgroundImageView.foreground = null
        backgroundImageView.setImageResource(DrawableIds.merchantBackground)
        imageResourceLoader.loadImageWithPlaceholder(merchantOffer.logo, partnerLogoImageView, DrawableIds.merchantLogoPlaceholder)

        titleTextView.text = merchantOffer.rate

        promoIconImageView.imageTintList = null
        activationCTARoot.hide()

        keyCallOutContainer.show()
        keyCallOutContainer.removeAllViews()

        // An empty end date omits the expiry line, leaving only the info call-out.
        val expiryDate = merchantOffer.validEndDateInLocalTime
        if (expiryDate.isNotEmpty()) {
            keyCallOutContainer.addView(
                CallOutFactory.createSingleLineCallOut(
                    context, imageResourceLoader, DrawableIds.expiryIcon, context.getString(
                        StringIds.merchantValidUntil, expiryDate
                    ), AppColors.callOutText
                )
            )
        }

        keyCallOutContainer.addView(
            CallOutFactory.createSingleLineCallOut(
                context, imageResourceLoader, DrawableIds.merchantInfoIcon, context.getString(StringIds.merchantInfo), AppColors.callOutText
            )
        )

        if (merchantOffer.rateWas.isNotEmpty()) {
            rateWasTextView.show()
            rateWasTextView.text = context.getString(StringIds.merchantRateWas, merchantOffer.rateWas)
        } else {
            rateWasTextView.hide()
        }

        // List mode always takes the special-offer branch; for example, a merchant with
        // isSpecialOffer false in LIST still gets the special-offer icon and text, and the
        // standard ones appear only in carousel.
        if (!merchantOffer.isSpecialOffer && displayMode != CardLayoutMode.LIST) {
            promoTextView.text = context.getString(StringIds.merchantStandardOffer)
            promoIconImageView.setImageResource(DrawableIds.standardOfferIcon)
        } else {
            promoIconImageView.setImageResource(DrawableIds.specialOfferIcon)
            promoTextView.text = context.getString(StringIds.merchantSpecialOffer)
        }

        // In list mode the save-for-later views keep whatever visibility they already had.
        if (displayMode == CardLayoutMode.CAROUSEL) {
            saveForLaterTextView.hide()
            dividerForSaveLater.hideInvisible()
        }

    }

    // Reads the card layout mode from the XML attributes, defaulting to carousel.
    private fun readAttributes() {

        styledAttributes?.apply {

            // Without the attribute the mode stays CAROUSEL; with it, the value goes through
            // fromValue, so unknown numbers also end in CAROUSEL.
            if (hasValue(StyleableIds.offerCardViewLayoutMode)) {
                val intValue = getInt(StyleableIds.offerCardViewLayoutMode, CardLayoutMode.CAROUSEL.value)
                displayMode = CardLayoutMode.fromValue(intValue)
            }

        }
    }

    /**
     * Called once from init; its changes last for the life of the view and are not redone on bind.
     */
    private fun setupLayout() {

        if (displayMode == CardLayoutMode.CAROUSEL) {
            val currentLayoutParams: ViewGroup.LayoutParams = backgroundImageView.layoutParams
            // getDimension returns pixels as a float, truncated here to an int height.
            currentLayoutParams.height = resources.getDimension(CardTextStyleIds.carouselBackgroundHeight).toInt()
            backgroundImageView.layoutParams = currentLayoutParams
            discoverOffersLayout.show()

        } else {

            // clone copies the current constraints of offerCardRoot's children so that applyTo
            // changes only the partner logo's bottom link and keeps the rest.
            val set = ConstraintSet()
            set.clone(offerCardRoot)

            // In list mode the partner logo container is aligned to the bottom of its anchor view.
            set.connect(ResourceIds.partnerLogoContainer, ConstraintSet.BOTTOM, ResourceIds.partnerLogoAnchor, ConstraintSet.BOTTOM)
            set.applyTo(offerCardRoot)
            // The bonus card is shown only in list mode and discoverOffersLayout only in carousel;
            // neither is hidden for the other mode here, so that visibility comes from the layout.
            bonusOfferCardView.show()

        }

    }

    /**
     * Shows at most one call-out, the first keyCallouts entry in two-line form; used on every
     * carousel bind and on list binds without a loyalty promotion.
     */
    private fun bindCarouselCallOut(
        offerModel: Offer,
        imageResourceLoader: ImageResourceLoader
    ) {
        // Cleared even when no call-out gets built, so the container can stay visible but empty.
        keyCallOutContainer.removeAllViews()

        val firstCallOutView: CustomKeyCallOutView? = offerModel.aemContent.keyCallouts?.firstOrNull()?.let { keyCallOut ->

            if (hasLoyaltyPromotion(offerModel) && displayMode != CardLayoutMode.CAROUSEL) {
                return@let null
            }

            // The promotion passed to getSynthesizedKeyCallOut may be null; a missing icon URL
            // becomes an empty string and the placeholder drawable is supplied alongside.
            CallOutFactory.createUrlCallOutTwoLines(
                context, imageResourceLoader, keyCallOut.iconUrl.orEmpty(), DrawableIds.keyCallOutPlaceholder,
                keyCallOut.getSynthesizedKeyCallOut(offerModel.loyaltyPromotion), tintColor = AppColors.callOutText
            )

        }

        firstCallOutView?.let {
            keyCallOutContainer.show()
            keyCallOutContainer.addView(it)
        }

    }

    private fun hasLoyaltyPromotion(offerModel: Offer): Boolean = offerModel.loyaltyPromotion != null

    /**
     * A null promotion counts as not activated.
     */
    private fun isOfferActivated(offerModel: Offer): Boolean = offerModel.loyaltyPromotion?.isOfferAlreadyActivated ?: false

    /**
     * Called only when a promotion exists; sets the CTA to activated or activatable state, then in
     * list mode rebuilds the container as a status line plus an optional second line.
     */
    private fun bindListCallOuts(offerModel: Offer, imageResourceLoader: ImageResourceLoader) {

        if (offerModel.loyaltyPromotion?.isOfferAlreadyActivated == true) {
            showActivatedViews()
        } else {
            updateActivationCta(offerModel)
        }

        if (displayMode == CardLayoutMode.LIST) {
            keyCallOutContainer.show()

            keyCallOutContainer.removeAllViews()

            // The status line always comes first; the second line is either the cap message or the
            // first key call-out.
            val activatedCallOut = buildActivatedCallOut(offerModel, imageResourceLoader)
            keyCallOutContainer.addView(activatedCallOut)

            val activationCallOut = buildActivationCallOut(offerModel, imageResourceLoader)
            activationCallOut?.let {
                keyCallOutContainer.addView(it)
            }

        }

    }

    private fun firstKeyCallOut(offer: Offer): KeyCallOut? = offer.aemContent.keyCallouts?.getOrNull(0)

    private fun buildActivatedCallOut(offerModel: Offer, imageResourceLoader: ImageResourceLoader): CustomKeyCallOutView {

        // Icon and text branch on the same check, so an activated offer gets the activated icon
        // with no tint and any other gets the expiry icon with the call-out tint.
        val icon = if (isOfferActivated(offerModel)) {
            DrawableIds.activatedIcon
        } else {
            DrawableIds.expiryIcon
        }

        return if (isOfferActivated(offerModel)) {
            val text = context.getString(StringIds.offerActivated)
            CallOutFactory.createSingleLineCallOut(context, imageResourceLoader, icon, text, tintColor = null)

        } else {
            val text = context.getString(StringIds.activateBy)
            val incomingDate = offerModel.loyaltyPromotion?.activationEndDate
            // The end date is read in yyyy_MM_dd form and reformatted to dd_MMMM_yyyy, then
            // appended after the activate-by text with a single space.
            val outDate = incomingDate?.let {
                incomingDate.convertDateFormat(DateFormat.yyyy_MM_dd, DateFormat.dd_MMMM_yyyy)
            }

            CallOutFactory.createSingleLineCallOut(context, imageResourceLoader, icon, "$text $outDate", tintColor = AppColors.callOutText)

        }

    }

    /**
     * Single-line variant used for the list's second line; getOrNull(0) makes it null when
     * keyCallouts is null or empty.
     */
    private fun buildFirstKeyCallOut(offerModel: Offer, imageResourceLoader: ImageResourceLoader): CustomKeyCallOutView? {
        return firstKeyCallOut(offerModel)?.let { keyCallOut ->
            CallOutFactory.createUrlCallOut(
                context, imageResourceLoader, keyCallOut.iconUrl.orEmpty(), DrawableIds.keyCallOutPlaceholder,
                keyCallOut.getSynthesizedKeyCallOut(offerModel.loyaltyPromotion), tintColor = AppColors.callOutText
            )
        }

    }

    /**
     * The cap message wins only for a capped offer not yet activated; activated or uncapped offers
     * fall back to the first key call-out, which may be null.
     */
    private fun buildActivationCallOut(offerModel: Offer, imageResourceLoader: ImageResourceLoader): CustomKeyCallOutView? {

        offerModel.loyaltyPromotion?.let { loyaltyPromotion ->

            if (loyaltyPromotion.isCappedOffer() && !isOfferActivated(offerModel)) {
                // activationCapMax is converted to text before being formatted into the
                // capped-limit string.
                val text = context.getString(StringIds.cappedOfferLimit, loyaltyPromotion.activationCapMax.toString())
                return CallOutFactory.createSingleLineCallOut(context, imageResourceLoader, DrawableIds.cappedOfferIcon, text, tintColor = AppColors.callOutText)

            } else {
                return buildFirstKeyCallOut(offerModel, imageResourceLoader)

            }

        }

        // Reached only when loyaltyPromotion is null.
        return buildFirstKeyCallOut(offerModel, imageResourceLoader)

    }

    /**
     * Shows the CTA for a promotion not yet activated; in carousel it also hides the activated
     * text and shows the divider and terms text.
     */
    private fun updateActivationCta(offerModel: Offer) {

        if (displayMode == CardLayoutMode.CAROUSEL) {
            activationCTARoot.show()
            saveForLaterTextView.hide()
            activatedTextView.hide()
            progressBar.hide()
            dividerForSaveLater.show()
            activatedTermsTextView.show()

        } else {
            activationCTARoot.show()
            progressBar.hide()

        }

        val ctaContainer = offerModel.ctaContainer

        // Without a CTA container the button text is hidden while the CTA root stays visible.
        if (ctaContainer != null) {
            activationCTATextView.show()
            activationCTATextView.text = ctaContainer.ctaLabel

        } else {
            activationCTATextView.hide()

        }

    }

    /**
     * Carousel keeps the CTA root visible to hold the activated text, hiding only the button and
     * terms; list mode hides the whole CTA root, and the activated call-out line carries the state
     * instead.
     */
    private fun showActivatedViews() {

        if (displayMode == CardLayoutMode.CAROUSEL) {
            activatedTextView.show()
            saveForLaterTextView.hide()
            dividerForSaveLater.show()
            activationCTATextView.hide()
            activationCTARoot.show()
            activatedTermsTextView.hide()

        } else {
            activationCTARoot.hide()

        }

    }

    /**
     * Both modes hide the progress bar and CTA root; carousel also hides the save-for-later views,
     * and list mode hides the call-out container.
     */
    private fun showDefaultCta() {

        if (displayMode == CardLayoutMode.CAROUSEL) {
            progressBar.hide()
            activationCTARoot.hide()
            saveForLaterTextView.hide()
            dividerForSaveLater.hideInvisible()

        } else {
            progressBar.hide()
            activationCTARoot.hide()
            keyCallOutContainer.hide()

        }

    }
}
