package com.raltevo.android.vhbuildertools.authentication.models

import com.raltevo.android.vhbuildertools.authentication.PingError
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import com.raltevo.android.vhbuildertools.auth.json
import kotlinx.serialization.decodeFromString

import okhttp3.ResponseBody

fun ResponseBody.parseErrorBody(): PingError {
    // The body can be read only once, so its text is kept for the error message.
    var bodyText: String? = null
    // Any read or decode failure becomes an UNKNOWN PingError rather than propagating.
    return try {
        bodyText = string()
        json.decodeFromString<PingErrorResponse>(bodyText).toError()
    } catch (e: Exception) {
        // bodyText is still null here if reading the body itself threw.
        PingError(
            code = PingErrorCode.UNKNOWN,
            message = "Failed to parse error body - ${e.message} \n-- $bodyText"
        )
    }
}

/** The error body parser as AuthFlowManager calls it. */
object ErrorResponseParser {
    fun parseErrorBody(body: ResponseBody): PingError = body.parseErrorBody()
}
