/*
 * Holds a bearer token response decoded with kotlinx.serialization, and builds the Authorization
 * header from it. Only code in this module can call the constructor. Equality, hashing and
 * toString use all five fields, including lastSyncTokenAt, which defaults to the construction time
 * in milliseconds.
 */
package com.raltevo.android.vhbuildertools.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("authentication.models.AccessToken")
class AccessToken internal constructor(
    @SerialName("access_token") val accessToken: String? = "",
    @SerialName("expires_in") private val expiresIn: Int = 0,
    @SerialName("refresh_token") val refreshToken: String? = "",
    @SerialName("token_type") private val tokenType: String? = "",
    private val lastSyncTokenAt: Long = System.currentTimeMillis()
) {
    /**
     * Puts the Bearer scheme and one space before the token, so token abc gives Bearer abc.
     */
    fun bearerHeader() = "Bearer $accessToken"
    /**
     * Delegates to bearerHeader on every read, so nothing is cached.
     */
    val authorizationHeader: String get() = bearerHeader()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessToken) return false
        if (accessToken != other.accessToken) return false
        if (expiresIn != other.expiresIn) return false
        if (refreshToken != other.refreshToken) return false
        if (tokenType != other.tokenType) return false
        // Because this timestamp is compared too, two tokens decoded from identical JSON at
        // different instants are unequal.
        if (lastSyncTokenAt != other.lastSyncTokenAt) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, and the fields are folded with the multiplier 31 in the same
        // order equals checks them, which keeps hashCode consistent with equals.
        var result = accessToken?.hashCode() ?: 0
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + (tokenType?.hashCode() ?: 0)
        result = 31 * result + lastSyncTokenAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccessToken(accessToken=$accessToken, expiresIn=$expiresIn, refreshToken=$refreshToken, tokenType=$tokenType, lastSyncTokenAt=$lastSyncTokenAt)"
    }
}
