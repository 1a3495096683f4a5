/*
 * Airport location record with code, names, optional pinned id and coordinates in degrees,
 * Java-Serializable.
 */
package com.mivazo.frequentflyer.common.model

import java.io.Serializable

data class Location(
	val pinnedId: String?,
	val code: String,
	val airportName: String,
	val city: String,
	val country: String,
	val latitudeDegrees: Double,
	val longitudeDegrees: Double,
) : Serializable
