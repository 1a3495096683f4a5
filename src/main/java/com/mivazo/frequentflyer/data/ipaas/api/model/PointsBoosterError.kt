/*
 * One points-booster error, where only the code LimitReached counts as a limit error.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class PointsBoosterError(
    val code: String,
    val description: String,
    val field: String?
) {
    fun isLimitReachedError() = code == "LimitReached"
}
