/*
 * Pairs an onboarding task code with whether that task is complete.
 */
package com.mivazo.frequentflyer.data.model

data class GamifiedOnboardingTaskEntity(
    val gamifiedOnboardingTaskCode: String,
    val completionStatus: Boolean
)
