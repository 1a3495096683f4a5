/*
 * Extension mappers copy a passenger response into the common Passenger model field by field. A
 * null loyalty membership or contact list stays null rather than becoming empty.
 */
package com.mivazo.frequentflyer.data.vait.api.model

import com.mivazo.frequentflyer.common.model.Passenger

// PassengerResponse
fun PassengerResponse.mapToPassenger() = Passenger(
  type = this.type,
  id = this.id,
  givenName = this.givenName,
  surname = this.surname,
  title = this.title,
  loyaltyMembership = this.loyaltyMembership?.toLoyaltyMembership(),
  contactInfo = this.contactInfo?.map { it.toContactInfo() }
)

fun PassengerResponse.ContactInfo.toContactInfo() = Passenger.ContactInfo(
  type = this.type,
  value = this.value
)

/**
 * Copies programId, membershipId and tier unchanged.
 */
fun PassengerResponse.LoyaltyMembership.toLoyaltyMembership() = Passenger.LoyaltyMembership(
  programId = this.programId,
  membershipId = this.membershipId,
  tier = this.tier
)
