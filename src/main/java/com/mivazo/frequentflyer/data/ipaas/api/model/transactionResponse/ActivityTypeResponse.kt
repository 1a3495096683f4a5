package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

/**
 * enum classes for define activity types
 * @param activityType
 */
enum class ActivityTypeResponse(activityType: String) {
    /**
     * Each constant's name equals its code, so valueOf(code) finds it.
     */
    F("F"),
    P("P"),
    R("R"),
    A("A")
}
