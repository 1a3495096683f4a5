/*
 * Plain holder that pairs an origin code with FlightProperties and carries no Gson annotations.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.FlightProperties

class DestinationsRequest(val originCode: String, val flightProperties: FlightProperties)
