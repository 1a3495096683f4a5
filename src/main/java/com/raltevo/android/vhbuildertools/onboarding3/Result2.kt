package com.raltevo.android.vhbuildertools.onboarding3

/**
 * Result wrapper for trip repository operations.
 */
sealed class Result2(val value: Any?, val exception: Exception?) {
    /**
     * A Success value may itself be null, so test the subclass, not the value.
     */
    class Success(value: Any?): Result2(value, null)
    class Failure(exception: Exception): Result2(null, exception)
}
