/*
 * Yields the location's city, or empty text when the location or its city is null.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.mivazo.frequentflyer.common.model.Location

object CityNameMapper : (Location?) -> CharSequence {
	override fun invoke(location: Location?): CharSequence =
		location?.city ?: ""
}
