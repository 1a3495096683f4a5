/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParseException
import com.teltatec.pingidsdkv2.communication.models.PingOnePushData

/** A push from PingOne: an authentication to approve or deny, or a test. */
class NotificationObject(message: String?) {
    private val data: PingOnePushData = try {
        Gson().fromJson(message, PingOnePushData::class.java)
    } catch (e: JsonParseException) {
        null
    } ?: PingOnePushData()

    fun getPushType(): String = data.pushType ?: ""

    fun isTest(): Boolean = data.isTest

    fun approve(context: Context, method: String?, callback: PingOne.PingOneSDKCallback) =
        PingOneManager.approveAuthentication(context, method, data, callback)

    fun deny(context: Context, callback: PingOne.PingOneSDKCallback) =
        PingOneManager.denyAuthentication(context, data, callback)
}

/** An authentication that a code claimed. */
class AuthenticationObject {
    var requestId: String? = null
    var authCode: String? = null
    var users: JsonArray? = null
    var clientContext: String? = null
    var status: String? = null
    var needsApproval: String? = null
}

/** Moves a pairing of the earlier PingID SDK to this one. */
object MigrationHandler {
    enum class Status { MIGRATED, NOTHING_TO_MIGRATE }

    /** The earlier SDK never ran on this host, so it left no pairing to move. */
    fun migrate(context: Context, callback: (Status, String?, PingOneSDKError?) -> Unit) {
        callback(Status.NOTHING_TO_MIGRATE, null, null)
    }
}
