/*
 * Tags a destination list with the Location given at construction, returning a Pair with the
 * location first and the list unchanged second.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.Location
import kotlin.Pair

internal class LocationPairMapper(
    private val location: Location
) : (List<Destination>) -> Pair<Location, List<Destination>> {
    override fun invoke(it: List<Destination>): Pair<Location, List<Destination>> = Pair(location, it)
}
