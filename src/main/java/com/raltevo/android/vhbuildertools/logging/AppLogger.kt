package com.raltevo.android.vhbuildertools.logging

import timber.log.Timber

/**
 * The app's logger under a tag. Messages go to the trees planted in Timber at start (LogTree hands
 * them on to Crashlytics); the companion logs under the tag that tag() last set.
 */
class AppLogger private constructor(private val tag: String) {

    fun tag(tag: String): AppLogger = AppLogger(tag)

    fun withTag(tag: String): AppLogger = tag(tag)

    fun log(message: String) {
        Timber.tag(tag).i(message)
    }

    fun i(message: String) = log(message)

    fun info(message: String) = log(message)

    fun d(throwable: Throwable) {
        Timber.tag(tag).d(throwable)
    }

    fun e(throwable: Throwable) {
        Timber.tag(tag).e(throwable)
    }

    fun error(message: String, throwable: Throwable) {
        Timber.tag(tag).e(throwable, message)
    }

    fun error(throwable: Throwable, message: String) = error(message, throwable)

    /** Logs the push token that the messaging service gave. */
    fun storeToken(token: String?) = log("Push token: $token")

    companion object {
        val logger = AppLogger("Velocity")

        fun tag(tag: String): AppLogger = AppLogger(tag).also { Timber.tag(tag) }

        fun log(message: String) = Timber.i(message)

        fun d(throwable: Throwable) = Timber.d(throwable)

        fun logError(throwable: Throwable) = Timber.e(throwable)

        fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
    }
}
