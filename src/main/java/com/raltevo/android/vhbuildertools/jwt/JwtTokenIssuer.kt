package com.raltevo.android.vhbuildertools.jwt

import java.time.LocalDateTime
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import java.security.Key
import java.util.Date

/**
 * Issues short-lived HMAC-signed JWTs. hmacShaKeyFor rejects keys under 32 bytes, and a 64-byte
 * key lets signWith choose HS512.
 */
class JwtTokenIssuer : JwtProvider {
    // HMAC signing key (64 bytes); the real key bytes go here.
    private val signingKey = intArrayOf(
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    ).map { it.toByte() }.toByteArray()

    /**
     * Caller claims go in first, so the iat, exp and nbf set afterwards replace any same-named
     * entries in the map.
     */
    override fun createToken(claims: Map<String, Any?>): String {
        // Create a cryptographic key from the signing key
        val key: Key = Keys.hmacShaKeyFor(signingKey)

        // Build the JWT token
        return Jwts.builder().apply {
            // Add claims to the token
            addClaims(claims)

            // Set "iat" (issued at) claim
            setIssuedAt(Date())

            // Calculate the expiration time, five minutes from now
            val expirationTime =
                LocalDateTime.now().plusMinutes(5L)

            // Set "exp" (expiration time) claim
            setExpiration(expirationTime.toExpirationDate())

            // Set "nbf" (not before) claim
            setNotBefore(Date())

            // Sign the token with the cryptographic key
            signWith(key)
        }.compact() // Serialize the token into a compact string format
    }
}
