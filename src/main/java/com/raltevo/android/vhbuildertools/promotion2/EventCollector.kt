/*
 * Routes each promotion event collected from a flow to the matching LibraryFragment callback. Only
 * Loaded carries data, the promotion handed to showPromotion.
 */
package com.raltevo.android.vhbuildertools.promotion2

import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val fragment: LibraryFragment) : FlowCollector<PromotionEvent> {
    override suspend fun emit(event: PromotionEvent) {
        // The when must cover every PromotionEvent subtype, so a new subtype needs a branch here.
        when (event) {
            is PromotionEvent.Loaded -> {
                fragment.showPromotion(event.promotion)
            }
            is PromotionEvent.Dismissed -> {
                fragment.dismiss()
            }
            is PromotionEvent.Clicked -> {
                fragment.onClicked()
            }
            is PromotionEvent.Viewed -> {
                fragment.onViewed()
            }
            is PromotionEvent.Expanded -> {
                fragment.onExpanded()
            }
        }
    }
}
