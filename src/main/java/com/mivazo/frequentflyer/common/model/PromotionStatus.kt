/*
 * Promotion statuses, each storing its single-letter code as a string.
 */
package com.mivazo.frequentflyer.common.model

enum class PromotionStatus(val status: String) {
    A("A"),
    I("I")
}
