/*
 * One-off effects the view model emits: a dismissal, or a browser opened for a web-page request.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

// region BrandDetailEffect
sealed class BrandDetailEffect {
    object Dismissed : BrandDetailEffect()
    class ShowBrowser(val state: BrandDetailEvent.OpenWebPage) : BrandDetailEffect()
}
// endregion BrandDetailEffect
