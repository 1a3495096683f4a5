/*
 * Three legal entries: privacy policy, terms of use, and terms and conditions.
 */
package com.mivazo.frequentflyer.common.model

enum class SettingsLegalPrivacyItem {
    PRIVACY_POLICY, TERMS_USE, TERMS_CONDITIONS
}
