/*
 * Lists the one-off effects the contact-us screen logic can emit, as a sealed hierarchy: cases
 * with no data are singleton objects, and the others are plain classes carrying what a consumer
 * needs, such as a URL, an error or dialog texts.
 */
package com.raltevo.android.vhbuildertools.fragment.hilt

import com.raltevo.android.vhbuildertools.membership.CardTier
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo

/**
 * None of these are data classes, so two instances with equal fields are not equal; a when over
 * this type must name every case to be exhaustive.
 */
sealed class ContactUsEffect {
    object ResetEffect : ContactUsEffect()
    /**
     * Items are typed as Any, so a consumer must check each item's type itself.
     */
    class ContentEffect(val content: List<Any>) : ContactUsEffect()
    class FailureEffect(val error: Throwable) : ContactUsEffect()
    class ToggleEffect(val enabled: Boolean) : ContactUsEffect()
    class OpenUrlEffect(val url: String) : ContactUsEffect()
    object ShowHomeEffect : ContactUsEffect()
    /**
     * Only the category may be null; contact info and membership id are always present.
     */
    class ContactEffect(
        val category: CardTier?,
        val contactInfo: ContactInfo,
        val membershipId: String
    ) : ContactUsEffect()

    class OpenLinkEffect(val url: String) : ContactUsEffect()
    object DialEffect : ContactUsEffect()
    object EmailEffect : ContactUsEffect()
    object ChatEffect : ContactUsEffect()
    object ShareEffect : ContactUsEffect()
    object ReviewEffect : ContactUsEffect()
    object HelpEffect : ContactUsEffect()
    class CustomerSupportEffect(val customerSupport: String) : ContactUsEffect()
    class AppStoreEffect(val appStoreLink: String) : ContactUsEffect()
    object DismissEffect : ContactUsEffect()
    object RetryEffect : ContactUsEffect()
    class ConfirmDialogEffect(
        val title: String,
        val message: String,
        val negativeTitle: String,
        val positiveTitle: String
    ) : ContactUsEffect()

    object NoOpEffect : ContactUsEffect()
}
