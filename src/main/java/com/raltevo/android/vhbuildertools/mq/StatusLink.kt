/*
 * Status-credit navigation links under the default section. Two entries sit under "status" and two
 * under "flights", so only path plus pageName picks one entry out.
 */
package com.raltevo.android.vhbuildertools.mq

enum class StatusLink(
    override val section: String = "status-credit",
    override val path: String,
    override val pageName: String,
) : NavigationLink {
    HowStatusWorks(path = "status", pageName = "howStatusWorks"),
    HowStatusCreditsChangeWorks(path = "status", pageName = "status-change"),
    BookFlight(path = "flights", pageName = "bookFlight"),
    LearnMore(path = "flights", pageName = "learnMore"),
    TakeLook(path = "shopping", pageName = "takeLook"),
    SetUp(path = "familyPooling", pageName = "setUp");

    companion object
}
