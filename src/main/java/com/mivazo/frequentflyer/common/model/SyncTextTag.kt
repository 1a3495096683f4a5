/*
 * Placeholder tokens that promotion text may contain. Each constant's tag is the literal token in
 * double braces; for example, PROMO_CODE carries {{promotionCode}}.
 */
package com.mivazo.frequentflyer.common.model

enum class SyncTextTag(val tag: String) {
    REGISTRATION_START_DATE("{{registrationStartDate}}"),
    REGISTRATION_END_DATE("{{registrationEndDate}}"),
    PROMO_CODE("{{promotionCode}}"),
    PROMO_SHORT_DESCRIPTION("{{promotionShortDescription}}"),
    PROMO_LONG_DESCRIPTION("{{promotionLongDescription}}"),
    PROMO_NAME("{{promotionName}}"),
    ACTIVITY_START_DATE("{{activityStartDate}}"),
    ACTIVITY_END_DATE("{{activityEndDate}}"),
    PROMO_START_DATE("{{promotionStartDate}}"),
    PROMO_END_DATE("{{promotionEndDate}}"),
    ACTIVATION_CAP_MAX("{{activationCapMax}}"),
    ACTIVATION_CAP_AVAIL("{{activationCapAvail}}"),
    DATE_CAP_REACHED("{{dateTimeCapReached}}")
}
