package com.raltevo.android.vhbuildertools.onboarding3

/**
 * Result wrapper for trip repository operations; typed by its value, as the eligibility calls
 * return it (Result2<List<GamifiedOnboardingTask>>, Result2<Boolean>).
 */
sealed class Result2<out T>(val value: T?, val exception: Exception?) {
    /**
     * A Success value may itself be null, so test the subclass, not the value.
     */
    class Success<out T>(value: T): Result2<T>(value, null)
    class Failure(exception: Exception): Result2<Nothing>(null, exception)
}
