package com.raltevo.android.vhbuildertools.jwt

/**
 * Issues the signed token that goes with points booster calls as X-Secure-Hash.
 */
interface JwtProvider {
    fun createToken(claims: Map<String, Any?>): String
}
