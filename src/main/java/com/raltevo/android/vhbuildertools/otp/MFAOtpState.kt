/*
 * Holds the OTP screen's UI state: the entered code, loading and error values, and the resend and
 * cooldown timers. Every field has an idle default except the required target and analytics device
 * type.
 */
package com.raltevo.android.vhbuildertools.otp

import androidx.compose.ui.text.input.TextFieldValue
import com.raltevo.android.vhbuildertools.authentication.PingError
import com.raltevo.android.vhbuildertools.loading.LoadingState
import com.raltevo.android.vhbuildertools.util.ErrorPopup
import com.raltevo.android.vhbuildertools.util.TimerData

/**
 * Only the two timer fields are var, so they can be reassigned on an existing instance without
 * copy.
 */
data class MFAOtpState(
    val isVaState: Boolean = false,
    val isLoading: Boolean = false,
    val loadingState: LoadingState = LoadingState.None,
    val target: String,
    val deviceTypeForAnalytic: String,
    val otpValue: TextFieldValue = TextFieldValue(""),
    var resendTimerData: TimerData = TimerData(0L, 0L),
    var cooldownTimerData: TimerData = TimerData(0L, 0L),
    val isSubmitButtonEnabled: Boolean = true,
    val isOtpComplete: Boolean = false,
    val pingError: PingError? = null,
    val popupError: ErrorPopup? = null,
)
