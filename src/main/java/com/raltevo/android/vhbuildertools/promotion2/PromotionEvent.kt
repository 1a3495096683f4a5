/*
 * Defines the closed set of promotion events; only Loaded carries a payload, and the other four
 * are singletons.
 */
package com.raltevo.android.vhbuildertools.promotion2

import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion

sealed class PromotionEvent {
    class Loaded(val promotion: SingleFeaturePromotion) : PromotionEvent()
    object Dismissed : PromotionEvent()
    object Expanded : PromotionEvent()
    object Clicked : PromotionEvent()
    object Viewed : PromotionEvent()
}
