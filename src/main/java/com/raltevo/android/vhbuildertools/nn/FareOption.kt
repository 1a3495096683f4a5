/*
 * Holds one fare between two airport codes, with its fare type, class and points cost.
 */
package com.raltevo.android.vhbuildertools.nn

class FareOption(
	val originCode: String,
	val destinationCode: String,
	val faretype: String,
	val fareclass: String,
	val points: Int
)
