/*
 * Pinned travel destinations paired with the account's points, with per-trip figures: points still
 * needed, the trip's cost and the percent funded. Each index-based method first picks either the
 * full pinnedTrips list or getFilteredTrips(), so the index must be valid for whichever list
 * applyFilter selects. The balance comes from points.value only when it is an AccountSummary, and
 * is 0 otherwise.
 */
package com.raltevo.android.vhbuildertools.nn

import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class PinnedTripsData(
	var origin: Optional<*>,
	var pinnedTrips: List<TravelPin>,
	val points: Optional<*>,
	val shouldShortcutToGlobe: Boolean,
) {
	fun getPointsRemaining(index: Int, applyFilter: Boolean = false): Int {
		val destination =
			if (applyFilter) getFilteredTrips() else pinnedTrips
		// Example: a trip costing 50000 with a balance of 30000 gives 20000; a balance of 60000
		// gives -10000, which the next line clamps to 0.
		val value = destination[index].destination.points - ((points.value as? AccountSummary)?.points ?: 0)
		return max(value, 0)
	}

	fun getTripPoints(index: Int, applyFilter: Boolean): Int {
		val destination =
			if (applyFilter) getFilteredTrips() else pinnedTrips
		return destination[index].destination.points
	}

	fun getFilteredTrips(): List<TravelPin> {
		val filteredPins = mutableListOf<TravelPin>()
		pinnedTrips.forEach { pin ->
			if (getPointsRemaining(pinnedTrips.indexOf(pin)) == 0) {
				filteredPins.add(pin)
			}
		}
		return filteredPins
	}

	fun getPercentFunded(index: Int, applyFilter: Boolean): Int {
		val trips = if (applyFilter) getFilteredTrips() else pinnedTrips
		val trip = trips[index]
		val points: Int = (points.value as? AccountSummary)?.points ?: 0
		val percentage = points.toFloat() / trip.destination.points
		// Example: 30000 of 50000 gives 0.6, so 60; any balance at or above the cost is capped at
		// 100.
		return (min(max(percentage, 0f), 1f) * 100).roundToInt()
	}

	/**
	 * Equality covers all four constructor properties, matching the fields combined in hashCode.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PinnedTripsData) return false

		if (origin != other.origin) return false
		if (pinnedTrips != other.pinnedTrips) return false
		if (points != other.points) return false
		if (shouldShortcutToGlobe != other.shouldShortcutToGlobe) return false

		return true
	}

	override fun hashCode(): Int {
		var result = origin.hashCode()
		result = 31 * result + pinnedTrips.hashCode()
		result = 31 * result + points.hashCode()
		result = 31 * result + shouldShortcutToGlobe.hashCode()
		return result
	}

	override fun toString(): String {
		return "PinnedTripsData(origin=$origin, pinnedTrips=$pinnedTrips, points=$points, shouldShortcutToGlobe=$shouldShortcutToGlobe)"
	}
}
