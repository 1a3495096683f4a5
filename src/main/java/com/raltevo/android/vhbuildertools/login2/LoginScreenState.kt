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

}
