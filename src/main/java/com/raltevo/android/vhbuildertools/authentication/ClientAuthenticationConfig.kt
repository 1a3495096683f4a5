/*
 * Holds the client settings for authentication as a kotlinx-serializable value under an explicit
 * serial name. Every field has a default, so fields missing from the encoded data are filled from
 * these defaults when it is decoded.
 */
package com.raltevo.android.vhbuildertools.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("authentication.models.ClientAuthenticationConfig")
public data class ClientAuthenticationConfig(
    val clientId: String = "YOUR_CLIENT_ID",
    val transactionalMfaClientId: String = "YOUR_MFA_CLIENT_ID",
    val baseUrl: String = "https://auth-sit.example",
    val requestedScopeGroup: String = "example_mobile_group_scopes",
    val pingSignalEnvironmentId: String = "YOUR_PING_SIGNAL_ENVIRONMENT_ID",
    val enableLogging: Boolean = false,
    val silentLoginIn: Boolean = true
) {
    /**
     * These getters only mirror the constructor flags under is-prefixed names.
     */
    val isEnableLogging: Boolean get() = enableLogging
    val isSilentLoginIn: Boolean get() = silentLoginIn
}
