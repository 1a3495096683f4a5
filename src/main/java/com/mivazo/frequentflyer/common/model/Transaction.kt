/*
 * A single account activity with its date, integer total and credits, description, partner, flight
 * number and airline code.
 */
package com.mivazo.frequentflyer.common.model

import com.raltevo.android.vhbuildertools.time.DateProvider

class Transaction(
    val activityDate: DateProvider,
    val total: Int,
    val credits: Int,
    val description: String,
    val partnerName: String,
    val flightNumber: String,
    val airlineCode: String
)
