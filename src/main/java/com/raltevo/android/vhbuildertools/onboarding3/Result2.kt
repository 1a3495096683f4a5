package com.raltevo.android.vhbuildertools.onboarding3

/**
 * Result wrapper for trip repository operations.
 */
<<<<<<< HEAD
sealed class Result<out T>(val value: T?, val exception: Exception?) {
    /**
     * A Success value may itself be null, so test the subclass, not the value.
     */
    class Success<out T>(value: T): Result<T>(value, null)
    class Failure(exception: Exception): Result<Nothing>(null, exception)
}

/** The name that the callers import. */
typealias Result2<T> = Result<T>
=======
sealed class Result2(val value: Any?, val exception: Exception?) {
    /**
     * A Success value may itself be null, so test the subclass, not the value.
     */
    class Success(value: Any?): Result2(value, null)
    class Failure(exception: Exception): Result2(null, exception)
}
>>>>>>> main
