/*
 * Adds offer and partner fields to the event's shared metadata map, filling gaps from the URL's
 * host, and returns the same event for chaining.
 */
package com.raltevo.android.vhbuildertools.analytics42

import com.raltevo.android.vhbuildertools.cm.stripQueryString
import com.raltevo.android.vhbuildertools.cm.toUrlOrNull
import java.net.URL

fun AnalyticEvent.withOfferDetails(
    url: String? = null,
    offerId: String? = null,
    partnerName: String? = null,
    partnerCategory: String? = null,
    forceAppLead: Boolean = false
): AnalyticEvent {
    val baseUrl: URL? = url?.toUrlOrNull()
    // Any link off the main site counts as an app lead, unless forced.
    val appLead: Boolean =
        forceAppLead || baseUrl?.host.orEmpty() != "www.rewards.example"
    // For a null offerId, host "shop.example" and screen "home", this gives "Offer - shop.example
    // | home- BAU"; with no host and no partnerName, the template inserts "null".
    val offerid =
        offerId ?: "Offer - ${baseUrl?.host ?: partnerName} | ${getScreenName()}- BAU"
    val partner = partnerName ?: baseUrl?.host

    getAdditionalMetaData().putAll(
        mutableMapOf(
            "ev.appLead" to appLead.toString(),
            "ev.eventElementDestination" to url.orEmpty().stripQueryString(),
            "ev.offerid" to offerid,
            "ev.partnerName" to (partner ?: ""),
            "ev.partnerCategory" to (partnerCategory ?: ""),
        )
    )
    return this
}
