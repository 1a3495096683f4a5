/*
 * Both entries keep the default section and path and differ only by page name, so PointsBooster
 * maps to "buyPoints".
 */
package com.raltevo.android.vhbuildertools.mq

enum class ExploreLink(
    override val section: String = "pinned-trip-detail",
    override val path: String = "explore",
    override val pageName: String,
) : NavigationLink {
    FindRewardSeat(pageName = "findRewardSeat"),
    PointsBooster(pageName = "buyPoints");

    companion object
}
