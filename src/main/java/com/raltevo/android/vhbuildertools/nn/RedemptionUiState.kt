/*
 * Closed set of redemption screen states: a route card with its texts, two values, progress and
 * enabled flag; an alert with title, message and button; and a bare origin and destination header.
 */
package com.raltevo.android.vhbuildertools.nn

sealed class RedemptionUiState {
	class RouteRedemptionState(
		val originText: String,
		val destinationText: String,
		val pointsCostText: String,
		val pointsTaxText: String,
		val numberNeededText: String,
		val pointsNeededText: String,
		val buttonText: String,
		val primaryValue: Int,
		val secondaryValue: Int,
		val progress: Float,
		val percentageText: String,
		val isEnabled: Boolean
	) : RedemptionUiState()

	class AlertState(val title: String, val message: String, val buttonText: String) :
		RedemptionUiState()

	class RouteHeader(val originText: String, val destinationText: String) : RedemptionUiState()
}
