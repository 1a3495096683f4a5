/*
 * Runs a settings screen that lists legal documents and opens the chosen one through
 * chromeTabsProvider. onCreate turns the legalItems array into titled rows and warms up the
 * provider. onItemClicked maps a row position back to that array, builds the document's URL from a
 * string resource plus campaign and link parameters, logs it, and launches it.
 */
package com.raltevo.android.vhbuildertools.legalprivacy

import android.net.Uri
import android.os.Bundle
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider
import com.raltevo.android.vhbuildertools.datetime.appendCctpParam
import com.raltevo.android.vhbuildertools.datetime.appendCmpidParam
import com.raltevo.android.vhbuildertools.datetime.decodeUri
import com.raltevo.android.vhbuildertools.datetime.parseUri
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.mq.SettingsLink
import com.raltevo.android.vhbuildertools.settings.SettingItem
import com.raltevo.android.vhbuildertools.base3.BasePresenter
import com.mivazo.frequentflyer.common.model.SettingsLegalPrivacyItem

class SettingsLegalPrivacyPresenterImpl(
    private val view: SettingsLegalPrivacyView,
    private val analyticsProvider: AnalyticsTracker2,
    private val resources: ResourceProvider,
    private val chromeTabsProvider: ChromeTabsProvider
) : BasePresenter(), SettingsLegalPrivacyPresenter {

    /**
     * This order sets the row positions: onCreate shows rows in this order and onItemClicked
     * indexes by position, so position 1 is TERMS_USE and 2 is PRIVACY_POLICY.
     */
    private val legalItems = arrayOf(
        SettingsLegalPrivacyItem.TERMS_CONDITIONS,
        SettingsLegalPrivacyItem.TERMS_USE,
        SettingsLegalPrivacyItem.PRIVACY_POLICY
    )

    override fun onCreate(inState: Bundle) {
        analyticsProvider.trackOnboardingSkip()

        val items = legalItems.map {
            SettingItem(
                getLegalTitle(it),
                null,
                resources.getInteger(AppColors.legalItemText)
            )
        }
        view.showItems(items)

        chromeTabsProvider.warmUp()
    }

    override fun onPause() {
        super.onPause()
        // The base presenter's onPause runs first, and then the provider is unbound; in this
        // class, warmUp is called only from onCreate.
        chromeTabsProvider.unbind()
    }

    private fun getLegalTitle(item: SettingsLegalPrivacyItem): String {
        // There is no else branch, so this when must cover every SettingsLegalPrivacyItem; a new
        // constant stops compilation here, in getLegalUrl and in appendLegalLink until each one
        // maps it.
        return when (item) {
            SettingsLegalPrivacyItem.TERMS_CONDITIONS -> resources.getString(StringIds.termsConditionsTitle)
            SettingsLegalPrivacyItem.PRIVACY_POLICY -> resources.getString(StringIds.privacyPolicyTitle)
            SettingsLegalPrivacyItem.TERMS_USE -> resources.getString(StringIds.termsOfUseTitle)
        }
    }

    private fun getLegalUrl(item: SettingsLegalPrivacyItem): String {
        val baseUrl = when (item) {
            SettingsLegalPrivacyItem.TERMS_CONDITIONS -> resources.getString(StringIds.termsConditionsUrl)
            SettingsLegalPrivacyItem.PRIVACY_POLICY -> resources.getString(StringIds.privacyPolicyUrl)
            SettingsLegalPrivacyItem.TERMS_USE -> resources.getString(StringIds.termsOfUseUrl)
        }
        // The resource URL is parsed, given the fixed campaign id and the item's SettingsLink,
        // then built and turned back into a String by decodeUri.
        return baseUrl.parseUri()
            .buildUpon()
            .appendCmpidParam("vf:app:vff:mobile:and:settings")
            .appendLegalLink(item)
            .build()
            .decodeUri()
    }

    private fun Uri.Builder.appendLegalLink(legalItem: SettingsLegalPrivacyItem): Uri.Builder {
        return when (legalItem) {
            SettingsLegalPrivacyItem.TERMS_CONDITIONS -> appendCctpParam(SettingsLink.TermsConditions)
            SettingsLegalPrivacyItem.PRIVACY_POLICY -> appendCctpParam(SettingsLink.PrivacyPolicy)
            SettingsLegalPrivacyItem.TERMS_USE -> appendCctpParam(SettingsLink.TermsOfUse)
        }
    }

    /* --------  User action callbacks  -------- */
    override fun onItemClicked(position: Int) {
        // Positions outside the array, such as -1 or 3, are ignored instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (position !in 0..<legalItems.size) return
        val item = legalItems[position]

        val title = getLegalTitle(item)
        val url = getLegalUrl(item)

        // The event is logged with the row's own title and the fully parameterised URL before the
        // launch.
        analyticsProvider.trackVideoProgress(title, url)
        chromeTabsProvider.launchUrl(url)
    }
}
