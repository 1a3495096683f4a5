/*
 * Holds the onboarding terms, an enabled switch and a start date kept as a string.
 */
package com.mivazo.frequentflyer.common.model

data class GamifiedOnboarding(val termsAndConditions: String, val isFeatureEnabled: Boolean, val featureStartDate: String)
