/*
 * Wraps the list of flight responses found under the JSON data key.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class FlightResponseData(
    val data: List<FlightResponse>,
)
