package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask

/**
 * The digital accrual service behind the gamified onboarding tasks; suspend calls, as its callers make them.
 */
interface TokenStore {
    suspend fun loadState(): Boolean
    suspend fun clearState()
    suspend fun saveState(token: String)
    suspend fun refresh(): List<GamifiedOnboardingTask>
}
