package com.raltevo.android.vhbuildertools.authentication

/**
 * An error of the sign-in service. coolDownExpiresAt is the time in milliseconds at which a locked
 * step may be retried; callers read it as retryAtMillis and lockoutTimestamp too.
 */
data class PingError(
    val code: PingErrorCode = PingErrorCode.UNKNOWN,
    val message: String? = null,
    val userMessage: String? = null,
    val quotaLimit: Int = 0,
    val coolDownExpiresAt: Long = 0L,
) {
    /** A failed step of the sign-in flow: its code and message, and when a locked step opens again. */
    constructor(pingErrorCode: PingErrorCode, message: String?, unlockAtMillis: Long = 0L) :
        this(code = pingErrorCode, message = message, coolDownExpiresAt = unlockAtMillis)

    val errorCode: PingErrorCode get() = code
    val errorMessage: String? get() = message
    val description: String? get() = message
    val retryAtMillis: Long get() = coolDownExpiresAt
    val lockoutTimestamp: Long get() = coolDownExpiresAt
    val lockoutEndMillis: Long get() = coolDownExpiresAt

    /** The message for the user: userMessage when it has text, else message. */
    fun displayMessage(): String = userMessage?.takeIf { it.isNotEmpty() } ?: message.orEmpty()
}
