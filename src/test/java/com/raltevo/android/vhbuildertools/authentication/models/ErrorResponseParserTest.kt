/*
 * Checks parseErrorBody on OkHttp response bodies. The code comes from the details entry rather
 * than the top-level code, and displayMessage returns that entry's userMessage. A lockout entry
 * carries its cool-down time, and a body that is not JSON yields UNKNOWN.
 */
package com.raltevo.android.vhbuildertools.authentication.models

import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorResponseParserTest {
    private val json = "application/json".toMediaType()

    @Test
    fun aRefusedPasswordShowsTheDetailsMessageAndAnUnreadableBodyFallsBackToUnknown() {
        val refused = """{"code":"INVALID_DATA","message":"Request failed","details":[
            {"code":"CREDENTIAL_VALIDATION_FAILED","message":"bad password",
             "userMessage":"Incorrect membership number or password"}]}""".toResponseBody(json).parseErrorBody()
        assertEquals(PingErrorCode.CREDENTIAL_VALIDATION_FAILED, refused.code)
        // The text shown to the user is the detail's userMessage, not either message field.
        assertEquals("Incorrect membership number or password", refused.displayMessage())

        val locked = """{"details":[{"code":"OTP_ATTEMPTS_LIMIT","coolDownExpiresAt":1700000000000}]}"""
            .toResponseBody(json).parseErrorBody()
        assertEquals(PingErrorCode.OTP_ATTEMPTS_LIMIT, locked.code)
        // coolDownExpiresAt is read as a Long, since 1700000000000 is beyond the Int range.
        assertEquals(1700000000000L, locked.lockoutTimestamp)

        // The body is labelled as JSON but does not parse, and the parser returns UNKNOWN instead
        // of throwing.
        assertEquals(PingErrorCode.UNKNOWN, "<html>".toResponseBody(json).parseErrorBody().code)
    }
}
