/*
 * Events fed into the OTP screen: code edits, completion changes, an authentication result, submit
 * taps and resend requests.
 */
package com.raltevo.android.vhbuildertools.otp

import androidx.compose.ui.text.input.TextFieldValue
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult

sealed class OtpEvent {
    data class OnOtpValueChanged(val otpValue: TextFieldValue) : OtpEvent()
    data class OnOtpCompleteChanged(val complete: Boolean) : OtpEvent()
    data class OnLoginResultChanged(val loginResult: AuthenticationResult) : OtpEvent()

    data object OnSubmitOTPTapped : OtpEvent()

    data object OnResendOTP : OtpEvent()
}
