/*
 * Decodes an authentication reply and turns it into an AuthenticationInfo result. Every field has
 * a default, so a reply that leaves out any key still decodes to usable values.
 * toAuthenticationResult maps the raw status and code strings onto enum constants and flattens the
 * nested references.
 */
package com.raltevo.android.vhbuildertools.authentication.models

import com.raltevo.android.vhbuildertools.authentication.AuthenticationInfo
import com.raltevo.android.vhbuildertools.authentication.AuthenticationStatus
import com.raltevo.android.vhbuildertools.authentication.MfaDevice
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("authentication.models.response.AuthenticationResponse")
internal data class AuthenticationResponse(
    val changeDevicePermitted: Boolean = false,
    val devices: List<MfaDevice> = listOf(),
    val id: String = "",
    val manageDevicesAllowed: Boolean = false,
    val manualPairing: Boolean = false,
    val manualPairingPermitted: Boolean = false,
    val selectedDeviceRef: SelectedDeviceRef? = SelectedDeviceRef(),
    val status: String = "",
    val code: String = "",
    val user: AuthenticationUser? = AuthenticationUser(),
    val userSelectedDefault: Boolean = false,
    val authorizeResponse: AuthorizeResponse? = null,
    val message: String? = null,
    val userMessage: String? = null,
    val secondsUntilUnlock: Long = 0L,
) {
    /**
     * Status and code are matched to enum names ignoring case, so "flow_id" picks FLOW_ID; a
     * string that matches nothing falls back to FLOW_ID or UNKNOWN. userMessage takes precedence
     * over message when both are set.
     */
    fun toAuthenticationResult() = AuthenticationInfo(
        flowId = id,
        authenticationStatus = AuthenticationStatus.values().find { it.name.equals(status, true) } ?: AuthenticationStatus.FLOW_ID,
        mfaDevices = devices,
        authorizeCode = authorizeResponse?.authorizeCode,
        pingErrorCode = PingErrorCode.values().find { it.name.equals(code, true) } ?: PingErrorCode.UNKNOWN,
        message = userMessage ?: message,
        selectedDevice = selectedDeviceRef?.id,
        secondsUntilUnlock = secondsUntilUnlock,
    )
}
