/*
 * Wraps the airport list carried under the response's data field.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class AirportResponseList(
    val data: List<AirportResponse>
)
