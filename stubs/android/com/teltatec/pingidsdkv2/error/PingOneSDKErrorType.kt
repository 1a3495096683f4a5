/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.error

enum class PingOneSDKErrorType(val code: Int, val message: String) {
    INTERNAL_ERROR(10000, "Internal error"),
    SERVER_ERROR(10001, "Server error"),
    DEVICE_IS_NOT_PAIRED(10002, "The device is not paired"),
    PAIRING_KEY(10003, "No pairing key"),
    PAIRING_KEY_DATA_CENTER_MISMATCH(10004, "The pairing key is of another data center"),
    AUTHENTICATION_CODE_INVALID(10005, "Invalid authentication code"),
    PASSCODE_NOT_VERIFIED(10006, "The one-time passcode is not verified yet"),
    UNRECOGNIZED_REMOTE_NOTIFICATION(10007, "Unrecognized remote notification"),
}
