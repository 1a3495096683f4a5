package com.raltevo.android.vhbuildertools.time

import java.security.MessageDigest
import java.util.Locale

object DigestHelper {
    private const val HEX_CHARS = "0123456789ABCDEF"

    /**
     * Computes a hex digest of the provided string using the given algorithm.
     */
    private fun digest(algorithm: String, input: String): String {
        val digest = MessageDigest.getInstance(algorithm)
        // toByteArray encodes as UTF-8, so equal strings always hash equally.
        val bytes = digest.digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)
        bytes.forEach {
            val value = it.toInt()
            // Bytes are signed; shifting then masking keeps each nibble in 0..15, e.g. byte -1
            // gives "FF".
            result.append(HEX_CHARS[value shr 4 and 0x0f])
            result.append(HEX_CHARS[value and 0x0f])
        }
        // Two characters per byte, 64 for SHA-256.
        return result.toString().lowercase(Locale.getDefault())
    }
    /**
     * Return the SHA-256 digest for the given input string as a hex string.
     */
    fun sha256Hex(input: String): String = digest("SHA-256", input)
}
