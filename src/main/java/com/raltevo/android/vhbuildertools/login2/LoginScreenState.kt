package com.raltevo.android.vhbuildertools.login2

import com.raltevo.android.vhbuildertools.util.LoginError

data class LoginScreenState(
    val isVaState: Boolean = false,
    val loadingState: LoadState = LoadState.NONE,
    val velocityNumberEmpty: Boolean = false,
    val velocityNumberIncorrect: Boolean = false,
    val passwordEmpty: Boolean = false,
    val velocityNumber: String = "",
    val velocityPassword: String = "",
    val hasShownPasswordManager: Boolean = false,
    val error: LoginError? = null
) {

    /**
     * Computed at construction, so copy() recomputes it from the two number flags.
     */
    val velocityError: Boolean = velocityNumberEmpty || velocityNumberIncorrect

    /**
     * Checks the field text itself, not the empty flags.
     */
    fun hasEmptyVelocityField(): Boolean {
        return velocityNumber.isEmpty() || velocityPassword.isEmpty()
    }

    // The sign-in form's (LoginScreenKt) names for the fields above.
    fun error(): ErrorState? = error
    fun loadState() = loadingState
    fun isBranded() = isVaState
    fun username() = velocityNumber
    fun password() = velocityPassword
    fun isUsernameEmpty() = velocityNumberEmpty
    fun isUsernameInvalid() = velocityNumberIncorrect
    fun hasUsernameError() = velocityError
    fun hasPasswordError() = passwordEmpty

    /** The saved-password picker is offered once, on the first focus of a field. */
    fun shouldRequestCredentials() = !hasShownPasswordManager

}

/** The banner error of the sign-in form: its message, its button's label and the button's tap. */
typealias ErrorState = LoginError
