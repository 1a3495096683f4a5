/*
 * Two security settings entries: resetting the PIN and biometric ID.
 */
package com.mivazo.frequentflyer.common.model

enum class SecuritySettingsItem {
    RESET_PIN, BIOMETRIC_ID
}
