/*
 * Settings links under the section "Settings". Three entries share the path "legalPrivacyInfo", so
 * the path alone cannot identify an entry and pageName must be checked too.
 */
package com.raltevo.android.vhbuildertools.mq

enum class SettingsLink(
    override val section: String = "Settings",
    override val path: String,
    override val pageName: String,
) : NavigationLink {
    CancelMembership(path = "membership", pageName = "cancelMembership"),
    TermsConditions(path = "legalPrivacyInfo", pageName = "termsConditions"),
    TermsOfUse(path = "legalPrivacyInfo", pageName = "termsOfUse"),
    PrivacyPolicy(path = "legalPrivacyInfo", pageName = "privacyPolicy");

    companion object
}
