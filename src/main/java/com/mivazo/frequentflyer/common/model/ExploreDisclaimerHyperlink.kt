/*
 * Pairs each disclaimer hyperlink with its fixed text, either a website address or a named page.
 */
package com.mivazo.frequentflyer.common.model

enum class ExploreDisclaimerHyperlink(val value: String) {
    VA_WEBSITE("exampleairline.example"),
    MEMBER_CONTACT_US("Membership Contact Centre"),
    VA_DOMESTIC_REWARD_SEAT_TABLE("Example Airline Domestic Reward Seat Table"),
}
