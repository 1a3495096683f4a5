/*
 * Lists the earning tip categories; all but SHOPPING report requiring a Cmp id.
 */
package com.mivazo.frequentflyer.common.model

enum class EarningTipType {
    FLIGHTS,
    STATUS_CREDIT_FLIGHTS,
    SHOPPING,
    OTHER_PROGRAMME;

    fun requiresCmpId(): Boolean {
        return this != SHOPPING
    }
}
