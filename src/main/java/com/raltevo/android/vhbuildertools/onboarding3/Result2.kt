package com.raltevo.android.vhbuildertools.onboarding3

/**
 * Result wrapper for trip repository operations.
 */
sealed class Result(val value: Any?, val exception: Exception?) {
    /**
     * A Success value may itself be null, so test the subclass, not the value.
     */
    class Success(value: Any?): Result(value, null)
    class Failure(exception: Exception): Result(null, exception)
}

/** The name that the callers import. */
typealias Result2 = Result
