/*
 * Logs an exception or a message to AppLogger; both methods set the given tag before the log call.
 */
package com.raltevo.android.vhbuildertools.time

import com.raltevo.android.vhbuildertools.logging.AppLogger

object TaggedAppLogger {
    fun logException(tag: String, e: Exception) {
        AppLogger.tag(tag)
        AppLogger.logError(e)
    }

    fun logMessage(tag: String, message: String) {
        AppLogger.tag(tag)
        AppLogger.log(message)
    }
}
