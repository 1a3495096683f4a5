/*
 * Holds member identity: ID, names and title are non-null; initials, email and birth date may be
 * null.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

data class MemberResponse(
    val loyaltyMembershipID: String,
    val lastName: String,
    val firstName: String,
    val preferredFirstName: String,
    val title: String,
    val initials: String?,
    val emailAddress: String?,
    val dateOfBirth: String?
)
