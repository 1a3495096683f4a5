/*
 * Offer navigation links: every entry keeps the section "offers-details" and the path "offers", so
 * pageName alone tells the eight entries apart.
 */
package com.raltevo.android.vhbuildertools.mq

enum class OffersLink(
    override val section: String = "offers-details",
    override val path: String = "offers",
    override val pageName: String,
) : NavigationLink {
    BookFlight(pageName = "bookFlight"),
    LuxuryEscapes(pageName = "luxuryEscapes"),
    MyerStore(pageName = "myerStore"),
    JoinForFree(pageName = "joinForFree"),
    ShopUsingPoints(pageName = "shopUsingPoints"),
    ShopNow(pageName = "shopNow"),
    VelocityEStoreTerms(pageName = "VelocityEstoreTerms"),
    FindOutMore(pageName = "findOutMore");

    companion object
}
