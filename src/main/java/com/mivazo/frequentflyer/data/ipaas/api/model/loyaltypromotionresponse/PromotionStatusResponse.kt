/*
 * Lists the promotion states a response can carry, each paired with its status string.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse

enum class PromotionStatusResponse(
    val status: String
) {
    RUNNING("RUNNING"),
    DISABLED("DISABLED"),
    ENDED("ENDED"),
    ENDED_DISABLED("ENDED_DISABLED");
}
