/*
 * Pairs a number string with a list of booking reference strings.
 */
package com.mivazo.frequentflyer.common.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class UpcomingTripsAnalyticsData(val number: String, val bookingReferenceList: List<String>)
