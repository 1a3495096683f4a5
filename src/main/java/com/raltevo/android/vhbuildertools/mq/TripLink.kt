/*
 * Home-section links. The page name "pointsBooster" appears twice, under "myActivities" and
 * "planTrip", so both path and pageName are needed to tell those entries apart.
 */
package com.raltevo.android.vhbuildertools.mq

enum class TripLink(
    override val section: String = "home",
    override val path: String,
    override val pageName: String,
) : NavigationLink {
    ViewTrip(path = "upcomingTrips", pageName = "viewTrip"),
    MyActivitiesPointsBooster(path = "myActivities", pageName = "pointsBooster"),
    ClaimMissingPoints(path = "myActivities", pageName = "claimMissingPoints"),
    BookFlight(path = "planTrip", pageName = "bookFlight"),
    PlanTripPointsBooster(path = "planTrip", pageName = "pointsBooster");

    companion object
}
