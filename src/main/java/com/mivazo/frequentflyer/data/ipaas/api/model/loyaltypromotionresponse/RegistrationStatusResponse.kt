/*
 * Lists a promotion's registration states, each paired with its status string.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse

enum class RegistrationStatusResponse(
    val status: String
) {
    REGISTRABLE("REGISTRABLE"),
    NON_REGISTRABLE("NON_REGISTRABLE"),
    REGISTERED("REGISTERED");
}
