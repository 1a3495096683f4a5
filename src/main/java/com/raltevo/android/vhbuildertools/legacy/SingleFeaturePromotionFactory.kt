/*
 * Builds a single-feature promotion from a plan change status and card tiers. createPromotion
 * calls one private helper per part (title, description, image, CTAs, background), and each helper
 * switches on the status, the tier or both. A status and tier pair with no match gives a 0
 * resource id or an empty string rather than an exception. The object holds no state, so the
 * helpers can run in any order. otherTier is read only for the highlighted tier name when the
 * status is DOWNGRADE.
 */
package com.raltevo.android.vhbuildertools.legacy

import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.plan.PlanChange
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import com.mivazo.frequentflyer.data.aem.api.model.CtaStyle
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionImage
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionTitle

object SingleFeaturePromotionFactory {

    /**
     * Only DOWNGRADE depends on the tier, with PLATINUM getting its own title, and NONE returns 0
     * instead of a string id.
     */
    private fun getTitleResId(status: PlanChange, tier: CardTier?): Int = when (status) {
        PlanChange.UPGRADE -> StringIds.app_milestones_upgrade_title
        PlanChange.MAINTAIN -> StringIds.app_milestones_maintain_title
        PlanChange.DOWNGRADE -> if (tier == CardTier.PLATINUM) StringIds.app_milestones_downgrade_platinum_title else StringIds.app_milestones_downgrade_title
        PlanChange.NONE -> 0
    }

    /**
     * UPGRADE and MAINTAIN pass the tier's display name as a format argument, and a null tier
     * passes null. The downgrade strings take no argument.
     */
    private fun getDescription(
        status: PlanChange,
        tier: CardTier?,
        provider: ResourceProvider
    ): String = when (status) {
        PlanChange.UPGRADE -> provider.getString(StringIds.app_milestones_upgrade_description, tier?.displayName())
        PlanChange.MAINTAIN -> provider.getString(StringIds.app_milestones_maintain_description, tier?.displayName())
        PlanChange.DOWNGRADE -> if (tier == CardTier.PLATINUM) {
            provider.getString(StringIds.app_milestones_downgrade_platinum_description)
        } else {
            provider.getString(StringIds.app_milestones_downgrade_description)
        }

        PlanChange.NONE -> ""
    }

    /**
     * The background depends on the tier alone, whatever the status. PLATINUM has its own colour,
     * the other named tiers share the standard one, and null gives 0.
     */
    private fun getBadgeResId(tier: CardTier?): Int = when (tier) {
        CardTier.PLATINUM -> AppColors.promotion_header_platinum
        CardTier.GOLD, CardTier.SILVER, CardTier.RED -> AppColors.promotion_header_standard
        else -> 0
    }

    /**
     * Only UPGRADE and MAINTAIN get a highlight colour. DOWNGRADE and NONE give 0 even when a tier
     * is set.
     */
    private fun getHighlightResId(status: PlanChange, tier: CardTier?): Int = when (status) {
        PlanChange.UPGRADE, PlanChange.MAINTAIN -> when (tier) {
            CardTier.PLATINUM -> AppColors.tier_highlight_platinum
            CardTier.GOLD -> AppColors.tier_highlight_gold
            CardTier.SILVER -> AppColors.tier_highlight_silver
            CardTier.RED -> AppColors.tier_highlight_red
            else -> 0
        }

        else -> 0
    }

    private fun getHighlightTextResId(
        status: PlanChange,
        tier: CardTier?,
        otherTier: CardTier?
    ): Int {
        // On a downgrade the tier name comes from otherTier, not tier. For example, DOWNGRADE with
        // tier GOLD and otherTier SILVER gives tier_silver. NONE returns 0 right away.
        val targetTier = when (status) {
            PlanChange.UPGRADE, PlanChange.MAINTAIN -> tier
            PlanChange.DOWNGRADE -> otherTier
            PlanChange.NONE -> return 0
        }

        return when (targetTier) {
            CardTier.PLATINUM -> StringIds.tier_platinum
            CardTier.GOLD -> StringIds.tier_gold
            CardTier.SILVER -> StringIds.tier_silver
            CardTier.RED -> StringIds.tier_red
            else -> 0
        }
    }

    /**
     * On a downgrade the colour is 0 while the tier name can still be set, because the colour uses
     * tier and the name uses otherTier.
     */
    private fun buildHighlightedTitle(
        status: PlanChange,
        tier: CardTier?,
        otherTier: CardTier?
    ): SingleFeaturePromotionTitle.HighlightedTitle {
        val titleResId = getTitleResId(status, tier)
        val highlightColor = getHighlightResId(status, tier)
        val highlightTextResId = getHighlightTextResId(status, tier, otherTier)
        return SingleFeaturePromotionTitle.HighlightedTitle(
            textResourceId = titleResId,
            highlightColor = highlightColor,
            tierNameResourceId = highlightTextResId
        )
    }

    /**
     * UPGRADE and MAINTAIN have no RED drawable, so RED gives LocalImage(0). DOWNGRADE reuses the
     * maintain drawables for PLATINUM, GOLD and SILVER, and only RED has a downgrade image.
     */
    private fun getImage(
        status: PlanChange,
        tier: CardTier?
    ): SingleFeaturePromotionImage.LocalImage = when (status) {
        PlanChange.UPGRADE -> when (tier) {
            CardTier.PLATINUM -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_upgrade_platinum)
            CardTier.GOLD -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_upgrade_gold)
            CardTier.SILVER -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_upgrade_silver)
            else -> SingleFeaturePromotionImage.LocalImage(0)
        }

        PlanChange.MAINTAIN -> when (tier) {
            CardTier.PLATINUM -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_maintain_platinum)
            CardTier.GOLD -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_maintain_gold)
            CardTier.SILVER -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_maintain_silver)
            else -> SingleFeaturePromotionImage.LocalImage(0)
        }

        PlanChange.DOWNGRADE -> when (tier) {
            CardTier.PLATINUM -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_maintain_platinum)
            CardTier.GOLD -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_maintain_gold)
            CardTier.SILVER -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_maintain_silver)
            CardTier.RED -> SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_downgrade_red)
            else -> SingleFeaturePromotionImage.LocalImage(0)
        }

        PlanChange.NONE -> SingleFeaturePromotionImage.LocalImage(0)
    }

    private fun buildCta(
        status: PlanChange,
        tier: CardTier?,
        provider: ResourceProvider
    ): CtaContainer {
        // A downgrade from PLATINUM gets the maintain label, matching the STATUS_CREDITS type
        // chosen below.
        val ctaTitle = when (status) {
            PlanChange.UPGRADE -> provider.getString(StringIds.app_milestones_upgrade_cta)
            PlanChange.MAINTAIN -> provider.getString(StringIds.app_milestones_maintain_cta)
            PlanChange.DOWNGRADE -> if (tier == CardTier.PLATINUM) {
                provider.getString(StringIds.app_milestones_maintain_cta)
            } else {
                provider.getString(StringIds.app_milestones_downgrade_cta)
            }

            PlanChange.NONE -> ""
        }

        // Every other downgrade goes to OFFERS, and NONE falls back to UNKNOWN with an empty
        // label.
        val ctaType = when (status) {
            PlanChange.UPGRADE -> CtaType.CHANGE_APP_ICON
            PlanChange.MAINTAIN -> CtaType.STATUS_CREDITS
            PlanChange.DOWNGRADE -> if (tier == CardTier.PLATINUM) CtaType.STATUS_CREDITS else CtaType.OFFERS
            PlanChange.NONE -> CtaType.UNKNOWN
        }

        // The URL is left empty, and ctaStyle is not given here, unlike the secondary CTA.
        return CtaContainer(
            ctaLabel = ctaTitle,
            ctaUrl = "",
            ctaType = ctaType,
            secureLogin = false
        )
    }

    /**
     * The result is the same for every status and tier: a fixed label, SECONDARY style and UNKNOWN
     * type.
     */
    private fun buildSecondaryCta(provider: ResourceProvider): CtaContainer {
        return CtaContainer(
            ctaLabel = provider.getString(StringIds.app_milestones_secondary_cta),
            ctaUrl = "",
            ctaType = CtaType.UNKNOWN,
            ctaStyle = CtaStyle.SECONDARY,
            secureLogin = false
        )
    }

    /**
     * resourcesProvider is read only for the description and the CTA labels; the other parts are
     * raw resource ids. For example, MAINTAIN with GOLD gives the maintain title,
     * tier_highlight_gold, tier_gold, the gold maintain image, a STATUS_CREDITS CTA and the
     * standard header colour.
     */
    fun createPromotion(
        appMilestonesTierStatus: PlanChange,
        tier: CardTier?,
        otherTier: CardTier?,
        resourcesProvider: ResourceProvider
    ): SingleFeaturePromotion {
        val highlightedTitle = buildHighlightedTitle(appMilestonesTierStatus, tier, otherTier)
        val description = getDescription(appMilestonesTierStatus, tier, resourcesProvider)
        val image = getImage(appMilestonesTierStatus, tier)
        val primaryCta = buildCta(appMilestonesTierStatus, tier, resourcesProvider)
        val secondaryCta = buildSecondaryCta(resourcesProvider)
        val badgeResId = getBadgeResId(tier)

        return SingleFeaturePromotion(
            title = highlightedTitle,
            description = description,
            imageUri = image,
            primaryCtaContainer = primaryCta,
            secondaryCtaContainer = secondaryCta,
            backgroundColorResourceId = badgeResId
        )
    }
}
