/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.communication.beans

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.teltatec.pingidsdkv2.communication.models.AuthenticatorModel
import com.teltatec.pingidsdkv2.communication.models.InstalledApplicationModel
import com.teltatec.pingidsdkv2.communication.models.MobileDeviceData
import com.teltatec.pingidsdkv2.communication.models.OTPModel
import com.teltatec.pingidsdkv2.communication.models.PingOneDeviceModel

class ServerErrorResponse {
    val message: String? = null
}

class ApproveAuthenticationCodeResponse {
    val status: String? = null
}

class ClaimAuthenticationCodeResponse {
    val id: String? = null
    val code: String? = null
    val users: JsonArray? = null
    val clientContext: String? = null
    val status: String? = null
    val userApproval: String? = null
}

class DevicePostureResponse {
    val timestamp: String? = null
}

class DevicesResponse {
    val users: JsonArray? = null
    @SerializedName("shouldResetCache")
    val isShouldResetCache: Boolean = false
    @SerializedName("otp")
    val OTPModel: OTPModel? = null
    val keyRotationStatus: String? = null
    val devices: List<PingOneDeviceModel> = emptyList()
}

class FinalizePairingResponse {
    val authenticators: ArrayList<AuthenticatorModel>? = null
}

class MobileConfirmationResponse {
    val keyRotationStatus: String? = null
}

class PairingResponse {
    val id: String? = null
    val status: String? = null
    val serverPublicKey: String? = null
    @SerializedName("mobileDevice")
    val mobileDeviceData: MobileDeviceData? = null
    @SerializedName("installedApplication")
    val installedApplicationModel: InstalledApplicationModel? = null
    @SerializedName("otp")
    val OTPModel: OTPModel? = null
}
