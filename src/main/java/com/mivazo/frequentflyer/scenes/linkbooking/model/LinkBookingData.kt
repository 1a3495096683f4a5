/*
 * Parcelable holder for a reservation, the current user's passenger and the user's velocity
 * number; only the reservation can be reassigned.
 */
package com.mivazo.frequentflyer.scenes.linkbooking.model

import android.os.Parcelable
import com.mivazo.frequentflyer.common.model.Passenger
import com.mivazo.frequentflyer.common.model.Reservation
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkBookingData(
    var reservation: Reservation,
    val currentUserPassenger: Passenger,
    val userVelocityNumber: String
) : Parcelable
