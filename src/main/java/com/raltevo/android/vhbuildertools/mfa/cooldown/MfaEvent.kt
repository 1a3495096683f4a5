/*
 * Inputs that MfaCooldownViewModel.onEvent handles; both currently lead to login.
 */
package com.raltevo.android.vhbuildertools.mfa.cooldown

sealed class MfaEvent {
    data object BackClicked : MfaEvent()
    data object CooldownComplete : MfaEvent()
}
