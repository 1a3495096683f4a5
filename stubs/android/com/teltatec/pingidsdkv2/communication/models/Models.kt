/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.communication.models

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.raltevo.android.vhbuildertools.nonce.e1
import com.raltevo.android.vhbuildertools.nonce.z0
import com.teltatec.pingidsdkv2.attestation.DevicePosture
import com.teltatec.pingidsdkv2.communication.beans.ServerErrorResponse
import com.teltatec.pingidsdkv2.types.EnumAuthenticatorResponse

class AppData() {
    var packageName: String? = null
    var version: String? = null

    constructor(context: Context) : this() {
        packageName = context.packageName
        version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
    }
}

class OsData {
    val name = "Android"
    val version: String? = Build.VERSION.RELEASE
}

class MobileModelData {
    val manufacturer: String? = Build.MANUFACTURER
    val model: String? = Build.MODEL
}

class PermissionsModel() {
    var notificationsAllowed = true

    constructor(context: Context) : this() {
        notificationsAllowed = context.getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE)
            .getBoolean("allow_notifications", true)
    }
}

class MetaData {
    var os: OsData? = null
    var model: MobileModelData? = null
    var app: AppData? = null
    @SerializedName("permissions")
    var permissionsModel: PermissionsModel? = null
}

/** The device's metadata as PingOne keeps it (its hash tells when it changed). */
class MetaDataObject(context: Context) {
    val metadata = MetaData().apply {
        os = OsData()
        model = MobileModelData()
        app = AppData(context)
        permissionsModel = PermissionsModel(context)
    }

    fun toJsonString(): String = Gson().toJson(this)
}

class MobileDeviceData() {
    @SerializedName("id")
    var mobileDeviceId: String? = null
    var marketingName: String? = null
    var model: String? = null

    constructor(context: Context) : this() {
        model = Build.MODEL
    }
}

class InstalledApplicationModel {
    @SerializedName("id")
    var installedApplicationId: String? = null
    @SerializedName("pushToken")
    var installedApplicationPushToken: String? = null
    var notificationProvider: String? = null
}

class OTPModel {
    var secret: String? = null
    var windowStepSize: Int = 0
}

class AuthenticatorModel {
    var type: EnumAuthenticatorResponse.AuthenticatorType? = null
    var status: EnumAuthenticatorResponse.AuthenticatorStatus? = null
    var errorMessage: String? = null
}

class PingOneDataModel {
    enum class USER_ACTION { APPROVE, DENY }
}

class PingOneDeviceModel {
    var id: String? = null
    var log: Log? = null

    /** A log request of the server for the device (status "pending" until the logs are sent). */
    class Log {
        var status: String? = null
    }
}

/** The enrollment claim of an OIDC id token: a pairing key, or the error that kept it back. */
class PingOneEnrollmentModel {
    val pingOneEnrollment: Enrollment? = null

    class Enrollment {
        val pairingKey: String? = null
        @SerializedName("error")
        val errorModel: ServerErrorResponse? = null
    }
}

class PingOnePostureModel {
    var posture: DevicePosture? = null
    var nonce: String? = null
    var apkPackageName: String? = null
    var apkCertificateDigestSha256: String? = null
}

/** What an authentication sends along: who the device is, signed with the device's key. */
class MobilePayload(context: Context) {
    private val fingerprint = z0.b(context)
    private val mobileDeviceId = e1.I.getInstance(context).v()
    private val installedApplicationId = e1.I.getInstance(context).h()
    private val timestamp = System.currentTimeMillis()

    fun toJsonString(): String = Gson().toJson(this)
}
