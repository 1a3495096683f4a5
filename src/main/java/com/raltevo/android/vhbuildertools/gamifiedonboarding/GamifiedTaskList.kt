package com.raltevo.android.vhbuildertools.gamifiedonboarding

import com.google.gson.annotations.SerializedName

/** The digital accrual answer: the member's gamified onboarding tasks. */
data class GamifiedTaskList(
    @SerializedName("tasks")
    val tasks: List<GamifiedOnboardingTask>,
)
