package com.raltevo.android.vhbuildertools.eligibility

import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask
import com.raltevo.android.vhbuildertools.onboarding3.AccessMode
import com.raltevo.android.vhbuildertools.onboarding3.Result2

/** The gamified onboarding tasks and who may still earn them; suspend calls, as its callers make them. */
interface EligibilityService {
    suspend fun loadState(): Result2<List<GamifiedOnboardingTask>>

    suspend fun refreshState(): Result2<List<GamifiedOnboardingTask>>

    suspend fun checkEligibility(taskCode: CelebrationType): Result2<Boolean>

    suspend fun isUserEligible(task: CelebrationType, sdkInt: Int = 0, offerCount: Int = 0): Result2<Boolean>

    suspend fun clearCache(): Result2<List<GamifiedOnboardingTask>>

    suspend fun fetchOffers(accessMode: AccessMode, sdkInt: Int, offerCount: Int): Result2<List<GamifiedOnboardingTask>>

    /** Awards the app-download bonus points; a bonus already awarded fails with AuthException. */
    suspend fun awardBonusPoints(): Result2<*>

    /** True while the app-download bonus is still to be earned. */
    suspend fun checkAppDownloadEligibility(): Result2<Boolean>
}
