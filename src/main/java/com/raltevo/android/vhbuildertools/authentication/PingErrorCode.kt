package com.raltevo.android.vhbuildertools.authentication

import kotlinx.serialization.Serializable

/**
 * The error codes of the sign-in service that the flows branch on; any other code decodes as UNKNOWN.
 */
@Serializable
enum class PingErrorCode {
    ACCESS_DENIED,
    CREDENTIAL_VALIDATION_FAILED,
    FIELD_REQUIRED,
    INVALID_DEVICE,
    INVALID_OTP,
    NO_USABLE_DEVICES,
    OTP_ATTEMPTS_LIMIT,
    OTP_EXPIRED,
    OTP_RESEND_LIMIT,
    RESOURCE_NOT_FOUND,
    UNKNOWN
}
