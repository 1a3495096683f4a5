/*
 * One-shot navigation effects that the cooldown view model sends to its screen.
 */
package com.raltevo.android.vhbuildertools.mfa.cooldown

sealed class MfaEffect {
    data object NavigateToLoginScreen : MfaEffect()
}
