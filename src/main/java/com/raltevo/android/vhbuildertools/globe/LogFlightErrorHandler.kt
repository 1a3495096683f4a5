package com.raltevo.android.vhbuildertools.globe

import com.raltevo.android.vhbuildertools.vx.a

/**
 * Error callback of the flight properties subscription; once it is called, no more properties
 * arrive from it.
 */
internal object LogFlightErrorHandler {
    operator fun invoke(e: Throwable) = a.a_4.d(e)
}
