/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** The one-time passcode secret is missing. */
class z(message: String) : Exception(message)

/** The passcode can't be computed (no HMAC on this platform, or a key it refuses). */
class a0(message: String, cause: Throwable?) : Exception(message, cause)

/** The stored secret is no Base32. */
class b0(message: String) : Exception(message)

/** Data centers of PingOne. */
enum class b1 { NA, EU, AP, CA }

/** The SDK's logger. */
object k0 {
    private val logger: Logger = LoggerFactory.getLogger("PingOne")

    @JvmStatic
    fun a(): Logger = logger
}
