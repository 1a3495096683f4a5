package com.raltevo.android.vhbuildertools.co

/**
 * Data structure for associating a passenger ID with their membership number.
 */
class PassengerMembership(
    val passengerId: String,
    val velocityMembershipNumber: String
)
