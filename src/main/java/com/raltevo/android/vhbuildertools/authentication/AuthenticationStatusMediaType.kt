package com.raltevo.android.vhbuildertools.authentication

// Ping Identity media type named after this status; statuses without a type give "null" in its place.
fun AuthenticationStatus.mediaType(): String {
    // Because of the else branch, a new enum constant falls into null unless it is listed here.
    val type = when (this) {
        AuthenticationStatus.FLOW_ID -> "initiateOAuthAuthorization"
        AuthenticationStatus.USERNAME_PASSWORD_REQUIRED -> "checkUsernamePassword"
        AuthenticationStatus.DEVICE_PROFILE_REQUIRED -> "submitDeviceProfile"
        AuthenticationStatus.AUTHENTICATION_REQUIRED -> "authenticate"
        AuthenticationStatus.DEVICE_SELECTION_REQUIRED -> "selectDevice"
        AuthenticationStatus.OTP_REQUIRED -> "checkOtp"
        AuthenticationStatus.MFA_COMPLETED -> "continueAuthentication"
        else -> null
    }
    // OTP_REQUIRED gives application/vnd.teltatec.checkOtp+json.
    return "application/vnd.teltatec.$type+json"
}
