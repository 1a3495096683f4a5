/*
 * Runs SingleFeaturePromotionFactory under Robolectric with a ResourceProvider backed by the
 * application context, and checks the promotion built for a tier change. An upgrade to gold is
 * expected to offer the app icon change with gold's milestone image. A downgrade from platinum is
 * expected to lead to status credits, with a title that highlights the other tier.
 */
package com.raltevo.android.vhbuildertools.legacy

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionImage
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionTitle
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.plan.PlanChange
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleFeaturePromotionFactoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Drawables and strings resolve through the real context, so expected values can be built with
     * the same calls; getFloat and getInteger return 0 for any id.
     */
    private val resources = object : ResourceProvider {
        override fun getDrawable(drawableId: Int) = context.getDrawable(drawableId)
        override fun getString2(resId: Int, vararg args: Any?): String = context.getString(resId, *args)
        override fun getFloat(resId: Int) = 0f
        override fun getInteger(resId: Int) = 0
    }

    @Test
    fun upgradeOffersTheNewTiersAppIcon() {
        val promotion = SingleFeaturePromotionFactory.createPromotion(PlanChange.UPGRADE, CardTier.GOLD, CardTier.SILVER, resources)

        assertEquals(CtaType.CHANGE_APP_ICON, promotion.primaryCtaContainer?.ctaType)
        // The label is compared with the resolved text, not the resource id.
        assertEquals(context.getString(StringIds.app_milestones_upgrade_cta), promotion.primaryCtaContainer?.ctaLabel)
        assertEquals(SingleFeaturePromotionImage.LocalImage(DrawableIds.milestone_upgrade_gold), promotion.imageUri)
    }

    @Test
    fun downgradeFromPlatinumLeadsToStatusCreditsAndNamesTheOtherTier() {
        val promotion = SingleFeaturePromotionFactory.createPromotion(PlanChange.DOWNGRADE, CardTier.PLATINUM, CardTier.GOLD, resources)

        assertEquals(CtaType.STATUS_CREDITS, promotion.primaryCtaContainer?.ctaType)
        // The highlighted title holds the title id, 0 and gold's string id, and gold is the second
        // tier argument.
        assertEquals(
            SingleFeaturePromotionTitle.HighlightedTitle(StringIds.app_milestones_downgrade_platinum_title, 0, StringIds.tier_gold),
            promotion.title
        )
        // The safe call gives null for a missing container, so expecting UNKNOWN also requires a
        // secondary button to exist.
        assertEquals(CtaType.UNKNOWN, promotion.secondaryCtaContainer?.ctaType)
    }
}
