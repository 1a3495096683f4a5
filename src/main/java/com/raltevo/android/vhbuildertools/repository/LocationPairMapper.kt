package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.Location
import kotlin.Pair

/**
 * Pairs a destination list with its location, with the location first.
 */
internal class LocationPairMapper(
    private val location: Location
) : (List<*>) -> Pair<Location, List<*>> {
    override fun invoke(it: List<*>): Pair<Location, List<*>> = Pair(location, it)
}
