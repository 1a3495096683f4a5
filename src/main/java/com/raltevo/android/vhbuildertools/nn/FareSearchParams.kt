package com.raltevo.android.vhbuildertools.nn

/**
 * childCount has no default, so after the defaulted parameters it is usually passed by name.
 */
class FareSearchParams(
	val originCode: String,
	val destinationCode: String,
	val adultCount: Int,
	val infantCount: Int,
	val faretype: String,
	val fareclass: String,
	val stopCount: Int,
	val discountRate: Float,
	val description: String? = null,
	val specialFare: Boolean? = null,
	val childCount: Int,
	val nbaAdditionalMetaData: Map<String, Any> = mapOf()
)
{
	/**
	 * The trip detail screens' names for the same values: the points still needed and the share
	 * funded (in percent), the trip and fare type texts, the passengers, the taxes and the trip's
	 * points.
	 */
	constructor(
		origin: String,
		destination: String,
		pointsRemaining: Int,
		progress: Int,
		tripTypeText: String,
		fareTypeText: String,
		passengersCount: Int,
		estimatedTax: Float,
		commissionTotal: Int,
		metaData: Map<String, Any>
	) : this(
		origin, destination, pointsRemaining, progress, tripTypeText, fareTypeText, passengersCount,
		estimatedTax, childCount = commissionTotal, nbaAdditionalMetaData = metaData
	)
}
