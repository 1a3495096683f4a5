/*
 * Value key made of a route, an optional tag and a cabin class, so keys with equal parts compare
 * equal and hash alike.
 */
package com.raltevo.android.vhbuildertools.keys

import com.mivazo.frequentflyer.common.model.FlightProperties.FareType as CabinClass
import com.raltevo.android.vhbuildertools.globe2.GlobeFlightRoute as Route

class ResultKey(val route: Route, private val tag: String?, val cabin: CabinClass) : RouteState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ResultKey && route == other.route && tag == other.tag && cabin == other.cabin
    }

    override fun hashCode(): Int {
        // Parts are folded in with the multiplier 31, and a null tag adds 0.
        return (route.hashCode() * 31 + (tag?.hashCode() ?: 0)) * 31 + cabin.hashCode()
    }
}
