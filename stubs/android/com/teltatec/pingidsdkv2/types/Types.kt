/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.types

import com.teltatec.pingidsdkv2.communication.models.AuthenticatorModel

enum class NotificationProvider { FCM, HMS }

/** A one-time passcode, the seconds left in its time step, and the step's length in seconds. */
class OneTimePasscodeInfo(val passcode: String?, val remainingTimeInWindow: Long, val windowSize: Int)

/** The authenticators that a pairing set up. */
class PairingInfo(val authenticators: ArrayList<AuthenticatorModel>?)

class EnumAuthenticatorResponse {
    enum class AuthenticatorType { one_time_passcode }

    enum class AuthenticatorStatus { completed, failed }
}
