package com.raltevo.android.vhbuildertools.ct

/** The destinations of MfaFlow's navigation graph; LOADING waits for the sign-in service's result. */
enum class MfaRoute(val route: String) {
    LOADING("mfa-loading"),
    MFA_DEVICE_SELECTION("device-selection"),
    MFA_OTP_VERIFICATION("otp")
}
