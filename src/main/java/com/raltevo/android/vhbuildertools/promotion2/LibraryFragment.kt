package com.raltevo.android.vhbuildertools.promotion2

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.raltevo.android.vhbuildertools.appwiring.R
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import com.mivazo.frequentflyer.scenes.settings.appicons.AppIconPickerActivity
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionImage
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionTitle
import com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsActivity
import kotlinx.coroutines.launch

/**
 * Base of the single feature promotion screens (what's new, card opt-in, app milestones). It shows
 * the promotion that SingleFeaturePromotionActivity hands in, in the subclass's layout: it gives the
 * view model the promotion, then EmptyState to have it shown, and each CTA tap; and it carries out
 * the view model's events.
 */
abstract class LibraryFragment : Fragment() {

    abstract val viewModel: BaseViewModel

    abstract val layoutResId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(EventCollector(this@LibraryFragment))
        }
        @Suppress("DEPRECATION")
        arguments?.getParcelable<SingleFeaturePromotion>("single_feature_promotion_content")?.let {
            viewModel.onEvent(PromotionState.FeatureState(it))
        }
        viewModel.onEvent(PromotionState.EmptyState)
    }

    fun showPromotion(promotion: SingleFeaturePromotion) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.promotionTitle).text = titleText(promotion.title)
        root.findViewById<TextView>(R.id.promotionDescription).text = promotion.description
        val image = root.findViewById<ImageView>(R.id.promotionImage)
        when (val source = promotion.imageUri) {
            is SingleFeaturePromotionImage.LocalImage -> image.setImageResource(source.imageResourceId)
            is SingleFeaturePromotionImage.RemoteImage -> Glide.with(this).load(source.url).into(image)
        }
        bindCta(root.findViewById(R.id.promotionPrimaryCta), promotion.primaryCtaContainer?.let { PromotionState.CtaState(it) }, promotion.primaryCtaContainer)
        bindCta(root.findViewById(R.id.promotionSecondaryCta), promotion.secondaryCtaContainer?.let { PromotionState.CtaAltState(it) }, promotion.secondaryCtaContainer)
        // The promotion of this app version has now been seen.
        viewModel.onEvent(PromotionState.VersionState(promotion.appVersion))
    }

    private fun bindCta(button: Button, state: PromotionState?, container: CtaContainer?) {
        button.visibility = if (container == null) View.GONE else View.VISIBLE
        button.text = container?.ctaLabel
        val handler = ViewClickHandler(state, this)
        button.setOnClickListener { handler(it) }
    }

    /** A highlighted title is its text with the tier name in it, drawn in the highlight colour. */
    private fun titleText(title: SingleFeaturePromotionTitle): CharSequence = when (title) {
        is SingleFeaturePromotionTitle.DefaultTitle -> title.text
        is SingleFeaturePromotionTitle.HighlightedTitle -> {
            val tierName = if (title.tierNameResourceId == 0) "" else getString(title.tierNameResourceId)
            val text = if (title.textResourceId == 0) tierName else getString(title.textResourceId, tierName)
            val start = text.indexOf(tierName)
            SpannableString(text).apply {
                if (tierName.isNotEmpty() && start >= 0 && title.highlightColor != 0) {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), title.highlightColor)),
                        start, start + tierName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    fun dismiss() {
        activity?.finish()
    }

    /** The change-app-icon CTA: the icon picker replaces this screen. */
    fun onClicked() {
        AppIconPickerActivity.launch(requireActivity())
        dismiss()
    }

    /** The offers CTA: the offers are on the screen this one returns to. */
    fun onViewed() {
        dismiss()
    }

    /** The status credits CTA: the status credits screen replaces this one. */
    fun onExpanded() {
        StatusCreditsActivity.launch(requireActivity())
        dismiss()
    }
}
