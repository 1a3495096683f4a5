package com.raltevo.android.vhbuildertools.onboarding4

/** One gamified onboarding task as the app keeps it: its code (FIRSTFAV, FIRSTPIN, …) and whether it is done. */
data class GamifiedOnboardingTask(
    val gamifiedOnboardingTaskCode: String,
    val completionStatus: Boolean
)
