/*
 * Holds passenger fields read from an API response. Only id is non-nullable, so the membership,
 * its tier and the contact list may each be missing.
 */
package com.mivazo.frequentflyer.data.vait.api.model

class PassengerResponse(
    val type: String?,
    val id: String,
    val givenName: String?,
    val surname: String?,
    val title: String?,
    val loyaltyMembership: LoyaltyMembership?,
    val contactInfo: List<ContactInfo>?
) {
    class LoyaltyMembership(
        val programId: String?,
        val membershipId: String?,
        val tier: String?
    )

    class ContactInfo(
        val type: String?,
        val value: String?
    )
}
