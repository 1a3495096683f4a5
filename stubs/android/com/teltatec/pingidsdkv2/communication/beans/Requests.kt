/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.communication.beans

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.teltatec.pingidsdkv2.communication.models.MetaDataObject

/** Claims the authentication that a code stands for. */
class ClaimAuthenticationCodeRequest(context: Context, @SerializedName("code") val authCode: String) : Request(context) {
    override fun getRequestType() = "claim_authentication_code"
    override fun getServicePostfix() = "/authenticationCodes/"
    override fun isDatabaseUpdatedOnSuccess() = false
}

/** Asks for the device's users, devices and settings. */
class DevicesRequest(context: Context) : Request(context) {
    override fun getRequestType() = "devices"
    override fun getServicePostfix() = "/devices"
    override fun isDatabaseUpdatedOnSuccess() = false
}

/** Ends a pairing with a one-time passcode made from the secret that the pairing gave. */
open class FinalizePairingRequest(
    context: Context,
    @SerializedName("pairingId") val pairingId: String?,
    @SerializedName("otp") val passcode: String?,
) : Request(context) {
    override fun getRequestType() = "finalize_pairing"
    override fun getServicePostfix() = "/pairings//finalize"
    override fun isDatabaseUpdatedOnSuccess() = true
}

/** Sends a passcode for the server to check against the device's secret. */
class TestOtpRequest(context: Context, @SerializedName("otp") val otp: String, @Transient private val base: String?) : Request(context) {
    override fun getRequestType() = "test_otp"
    override fun getServicePostfix() = "/installedApplications//testOtp"
    override fun isDatabaseUpdatedOnSuccess() = false
}

class UpdateMetaDataRequest(context: Context) : Request(context) {
    @SerializedName("metadata")
    val metaData = MetaDataObject(context).metadata

    override fun getRequestType() = "update_metadata"
    override fun getServicePostfix() = "/metadata"
    override fun isDatabaseUpdatedOnSuccess() = true
}
