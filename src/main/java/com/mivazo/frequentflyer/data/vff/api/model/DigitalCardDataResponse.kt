/*
 * Flat card payload as received; the nullable fields may be absent, and tierLevel and tierType are
 * raw strings that mapToDigitalCard matches to enum constants.
 */
package com.mivazo.frequentflyer.data.vff.api.model

data class DigitalCardDataResponse(
    val membershipId: String,
    val title: String,
    val firstName: String,
    val lastName: String,
    val nameOnCard: String?,
    val tierLevel: String,
    val tierType: String,
    val cardExpiryDate: String?,
    val reviewDate: String?,
    val loungeMembershipExpiryDate: String?,
    val qrCode: String?
)
