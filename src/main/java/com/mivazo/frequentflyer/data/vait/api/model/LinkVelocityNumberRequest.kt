/*
 * Builds the request body that attaches a loyalty membership number to a passenger on an existing
 * reservation. The record locator and creation date come straight from the Reservation. The
 * passenger list always has exactly one element, built from the current user's passenger. That
 * element is paired with the given number under the constant VIRGIN_LOYALTY_CODE program id.
 */
package com.mivazo.frequentflyer.data.vait.api.model

import com.mivazo.frequentflyer.common.model.Reservation

data class LinkVelocityNumberRequest(
    val recordLocator: String,
    val dateCreated: String,
    val passengers: List<Passenger>
) {
    companion object {
        /**
         * The velocityNumber is placed into membershipId as given, with no format or emptiness
         * check.
         */
        fun createLinkVelocityNumberRequest(
            currentUserPassenger: com.mivazo.frequentflyer.common.model.Passenger,
            velocityNumber: String,
            reservation: Reservation
        ): LinkVelocityNumberRequest {
            return LinkVelocityNumberRequest(
                recordLocator = reservation.recordLocator,
                dateCreated = reservation.dateCreated,
                passengers = listOf(
                    Passenger(
                        id = currentUserPassenger.id,
                        givenName = currentUserPassenger.givenName ?: "",
                        surname = currentUserPassenger.surname ?: "",
                        title = currentUserPassenger.title,
                        type = currentUserPassenger.type ?: "",
                        loyaltyMembership = Passenger.LoyaltyMembership(
                            programId = Passenger.LoyaltyMembership.VIRGIN_LOYALTY_CODE,
                            membershipId = velocityNumber
                        )
                    )
                )
            )
        }
    }

    data class Passenger(
        val id: String,
        val givenName: String,
        val surname: String,
        val title: String?,
        val type: String,
        val loyaltyMembership: LoyaltyMembership
    ) {
        data class LoyaltyMembership(
            val programId: String,
            val membershipId: String
        ) {
            companion object {
                const val VIRGIN_LOYALTY_CODE = "VA"
            }
        }
    }
}
