/*
 * Carries the state that one step of a multi-step sign-in reports: flow id, status, MFA devices,
 * authorize code, error code, message, selected device and lockout seconds. Every field has a
 * default, so JSON that leaves out keys still decodes: status FLOW_ID, error UNKNOWN, no devices,
 * null strings and zero seconds. The fields are private and read only through the getters, which
 * the top-level extension properties forward to. Equality, hashing and toString cover all eight
 * fields.
 */
package com.raltevo.android.vhbuildertools.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("authentication.models.AuthenticationInfo")
class AuthenticationInfo(
    @SerialName("flowId") private val flowId: String = "",
    @SerialName("authenticationStatus") private val authenticationStatus: AuthenticationStatus = AuthenticationStatus.FLOW_ID,
    @SerialName("mfaDevices") private val mfaDevices: List<MfaDevice> = emptyList(),
    @SerialName("authorizeCode") private val authorizeCode: String? = null,
    @SerialName("pingErrorCode") private val pingErrorCode: PingErrorCode = PingErrorCode.UNKNOWN,
    @SerialName("message") private val message: String? = null,
    @SerialName("selectedDevice") private val selectedDevice: String? = null,
    @SerialName("secondsUntilUnlock") private val secondsUntilUnlock: Long = 0L
) {

    /**
     * Each getter returns its field unchanged; there are no setters, so an instance is fixed after
     * decoding.
     */
    fun getFlowId() = flowId

    fun getAuthenticationStatus() = authenticationStatus

    fun getAuthorizeCode() = authorizeCode

    fun getMfaDevices() = mfaDevices

    fun getPingErrorCode() = pingErrorCode

    fun getMessage() = message

    fun getSelectedDevice() = selectedDevice

    fun getSecondsUntilUnlock() = secondsUntilUnlock

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationInfo) return false
        if (flowId != other.flowId) return false
        if (authenticationStatus != other.authenticationStatus) return false
        // List equality compares elements in order, so the same devices in a different order make
        // the two infos unequal.
        if (mfaDevices != other.mfaDevices) return false
        if (authorizeCode != other.authorizeCode) return false
        if (pingErrorCode != other.pingErrorCode) return false
        if (message != other.message) return false
        if (selectedDevice != other.selectedDevice) return false
        if (secondsUntilUnlock != other.secondsUntilUnlock) return false
        return true
    }

    override fun hashCode(): Int {
        // flowId is non-null, so it is hashed directly; the nullable fields below count as 0 when
        // null.
        var result = flowId.hashCode()
        result = 31 * result + authenticationStatus.hashCode()
        result = 31 * result + mfaDevices.hashCode()
        result = 31 * result + (authorizeCode?.hashCode() ?: 0)
        result = 31 * result + pingErrorCode.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (selectedDevice?.hashCode() ?: 0)
        result = 31 * result + secondsUntilUnlock.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthenticationInfo(flowId=$flowId, authenticationStatus=$authenticationStatus, mfaDevices=$mfaDevices, authorizeCode=$authorizeCode, pingErrorCode=$pingErrorCode, message=$message, selectedDevice=$selectedDevice, secondsUntilUnlock=$secondsUntilUnlock)"
    }
}

// AuthenticationInfo's fields as Kotlin callers (AuthFlowManager) read them.
val AuthenticationInfo.flowId: String get() = getFlowId()
/**
 * Extension properties cannot read private members, so each one goes through its public getter.
 */
val AuthenticationInfo.authenticationStatus: AuthenticationStatus get() = getAuthenticationStatus()
val AuthenticationInfo.mfaDevices: List<MfaDevice> get() = getMfaDevices()
val AuthenticationInfo.authorizeCode: String? get() = getAuthorizeCode()
val AuthenticationInfo.pingErrorCode: PingErrorCode get() = getPingErrorCode()
val AuthenticationInfo.message: String? get() = getMessage()
val AuthenticationInfo.selectedDevice: String? get() = getSelectedDevice()
/**
 * Stays 0 unless the decoded JSON supplies a value.
 */
val AuthenticationInfo.secondsUntilUnlock: Long get() = getSecondsUntilUnlock()
