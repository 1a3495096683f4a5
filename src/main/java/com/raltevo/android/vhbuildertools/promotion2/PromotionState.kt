/*
 * Lists the closed set of promotion states, each carrying at most one value: a promotion, a CTA
 * container in two variants, an app version, or nothing for EmptyState.
 */
package com.raltevo.android.vhbuildertools.promotion2

import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion

sealed class PromotionState {
    class FeatureState(val singleFeaturePromotion: SingleFeaturePromotion) : PromotionState()
    class CtaState(val ctaContainer: CtaContainer) : PromotionState()
    class CtaAltState(val ctaContainer: CtaContainer) : PromotionState()
    class VersionState(val appVersion: String) : PromotionState()
    object EmptyState : PromotionState()
}
