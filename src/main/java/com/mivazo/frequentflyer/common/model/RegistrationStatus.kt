/*
 * Lists the registration states, each carrying a status string identical to its constant name.
 */
package com.mivazo.frequentflyer.common.model

/**
 * Registration status
 */
enum class RegistrationStatus(val status: String) {
    REGISTRABLE("REGISTRABLE"),
    NON_REGISTRABLE("NON_REGISTRABLE"),
    REGISTERED("REGISTERED"),
}
