/*
 * Logs errors from the globe data subscription at debug level through Timber.
 */
package com.raltevo.android.vhbuildertools.globe

import timber.log.Timber

internal object LogErrorHandler {
    operator fun invoke(e: Throwable) = Timber.d(e)
}
