/*
 * Lists the CTA actions a container can request. Gson matches the JSON value to the constant name,
 * not to the type string.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

enum class CtaType(val type: String) {
    INTERNAL_BROWSER("INTERNAL_BROWSER"),
    EXTERNAL_BROWSER("EXTERNAL_BROWSER"),
    BOOK_FLIGHT("BOOK_FLIGHT"),
    BRANDS_ONLINE_SHOPPING("BRANDS_ONLINE_SHOPPING"),
    BONUS_OFFERS_ONLINE_SHOPPING("BONUS_OFFERS_ONLINE_SHOPPING"),
    EXPLORE("EXPLORE"),
    DIGITAL_CARD("DIGITAL_CARD"),
    STATUS_CREDITS("STATUS_CREDITS"),
    ACTIVITY_STATEMENT("ACTIVITY_STATEMENT"),
    CHANGE_APP_ICON("CHANGE_APP_ICON"),
    OFFERS("OFFERS"),
    FLYBUYS_LINKING("FLYBUYS_LINKING"),
    /**
     * A Kotlin name cannot start with a digit, so the JSON value 7ELEVEN_LINKING is mapped to this
     * constant here.
     */
    @SerializedName("7ELEVEN_LINKING")
    SEVEN_ELEVEN_LINKING("SEVEN_ELEVEN_LINKING"),
    VRS("VRS")
}
