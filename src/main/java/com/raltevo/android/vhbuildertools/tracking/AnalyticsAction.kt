package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.withOfferDetails

/**
 * One user action as an analytics event: the screen, what was done, the elements it touched, extra
 * attributes and the kind of link it followed (sent as the event type).
 */
fun AnalyticsAction(
    screenName: String,
    actionType: ActionType,
    elements: List<String> = emptyList(),
    attributes: MutableMap<String, String> = mutableMapOf(),
    linkType: String? = null
): AnalyticEvent = AnalyticEvent(screenName, actionType, elements, attributes, linkType)

/** The kinds of link an action can follow; value is what the event reports. */
enum class LinkType(val value: String) {
    Link("link")
}

/** Adds the link destination (and the offer id, when known) to this event. */
fun AnalyticEvent.withLink(url: String?, offerId: String? = null): AnalyticEvent =
    withOfferDetails(url = url, offerId = offerId)

/** Adds an offer's destination and partner to this event; the promo code stands in for a missing offer id. */
fun AnalyticEvent.withOffer(
    promoCode: String,
    partnerName: String?,
    offerId: String?,
    url: String?,
    forceAppLead: Boolean
): AnalyticEvent = withOfferDetails(url, offerId ?: promoCode, partnerName, null, forceAppLead)
