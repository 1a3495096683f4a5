/*
 * Holds the list of errors returned by a failed points-booster call.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class PointsBoosterErrorResponse(
    val errors: List<PointsBoosterError>
)
