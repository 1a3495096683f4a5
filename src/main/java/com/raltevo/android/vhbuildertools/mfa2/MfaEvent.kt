/*
 * Defines the closed set of inputs the MFA screen sends: device choices, login results and a
 * contact-us tap.
 */
package com.raltevo.android.vhbuildertools.mfa2

import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.authentication.MfaDevice

sealed class MfaEvent {
    /**
     * Default and user selections carry the same payload, so only the subclass tells them apart.
     */
    data class OnDefaultDeviceSelected(val selectedDevice: MfaDevice) : MfaEvent()
    data class OnUserSelectedDevice(val selectedDevice: MfaDevice) : MfaEvent()
    data class OnLoginResultChanged(val loginResult: AuthenticationResult) : MfaEvent()
    data object OnContactUsClicked : MfaEvent()
}
