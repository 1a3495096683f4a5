package com.raltevo.android.vhbuildertools.util

import com.raltevo.android.vhbuildertools.authentication.PingError

/**
 * Both CTA fields are optional: the label defaults to null and the tap handler to a no-op.
 */
data class LoginError(
    val message: String,
    val ctaButtonLabelRes: Int? = null,
    val ctaButtonTapped: () -> Unit = {}
) {
    // The sign-in form's names (login2.ErrorState).
    fun message() = message
    fun actionText() = ctaButtonLabelRes
    fun action() = ctaButtonTapped

    /** What a finished sign-in attempt asks of the sign-in form (LoginViewModel.loginErrors). */
    sealed interface Kind
    data object Generic : Kind
    data class Verification(val error: PingError) : Kind
    data object DeviceSelection : Kind
    /** A failure that sends the member to the help screen; no answer of the service maps to it today. */
    data class Help(val message: String) : Kind

    companion object {
        /** The sign-in view model's names: the text as description, the label and its tap. */
        operator fun invoke(description: String, buttonLabel: Int, onButtonClick: () -> Unit) =
            LoginError(description, buttonLabel, onButtonClick)
    }
}
