package com.raltevo.android.vhbuildertools.gamifiedonboarding

/**
 * Body of a digital accrual post: the one task being completed.
 */
class AccrualRequest(val task: GamifiedOnboardingTaskRequest)
