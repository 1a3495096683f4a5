package com.raltevo.android.vhbuildertools.util

import com.raltevo.android.vhbuildertools.authentication.PingError

/** The text a sign-in error is logged and tracked under: the server's message, else its code's name. */
object PingErrorMapper {
    fun messageFor(error: PingError): String = error.message?.takeIf { it.isNotEmpty() } ?: error.code.name
}
