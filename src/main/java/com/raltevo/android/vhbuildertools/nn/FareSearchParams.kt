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
