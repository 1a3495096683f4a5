package com.raltevo.android.vhbuildertools.authentication

import kotlinx.serialization.Serializable

/** The kinds of device a one-time passcode is sent to. */
enum class MfaDeviceType { SMS, EMAIL }

/**
 * A device of the member's that can receive a one-time passcode. mfaSubject is the masked phone
 * number or e-mail address shown to the member.
 */
@Serializable
data class MfaDevice(
    val id: String = "",
    val type: String = MfaDeviceType.EMAIL.toString(),
    val name: String = "",
    val mfaSubject: String = "",
    val active: Boolean = false,
    val isEnabled: Boolean = false,
    val isDefault: Boolean = false,
) {
    /** The order the selection screen lists devices in: the default one, then enabled ones, then the rest. */
    val sortKey: Int get() = when { isDefault -> 0; isEnabled -> 1; else -> 2 }
}
