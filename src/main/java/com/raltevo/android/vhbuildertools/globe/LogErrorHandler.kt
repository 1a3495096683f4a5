package com.raltevo.android.vhbuildertools.globe

import com.raltevo.android.vhbuildertools.vx.a

/**
 * Error callback of the globe data subscription; once it is called, that subscription delivers no
 * more data.
 */
internal object LogErrorHandler {
    operator fun invoke(e: Throwable) = a.a_4.d(e)
}
