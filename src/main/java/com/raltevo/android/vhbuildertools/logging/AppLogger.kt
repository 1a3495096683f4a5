package com.raltevo.android.vhbuildertools.logging

import android.util.Log

/** The app's logger: writes each message to logcat under its tag. */
class AppLogger private constructor(private val tag: String) {

    fun tag(tag: String): AppLogger = AppLogger(tag)

    fun log(message: String) {
        Log.i(tag, message)
    }

    fun d(throwable: Throwable) {
        Log.d(tag, throwable.message, throwable)
    }

    fun error(message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    companion object {
        val logger = AppLogger("Velocity")
    }
}
