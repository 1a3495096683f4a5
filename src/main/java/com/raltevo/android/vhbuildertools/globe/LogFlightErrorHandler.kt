/*
 * Logs errors from the flight properties subscription at debug level through Timber.
 */
package com.raltevo.android.vhbuildertools.globe

import timber.log.Timber

internal object LogFlightErrorHandler {
    operator fun invoke(e: Throwable) = Timber.d(e)
}
