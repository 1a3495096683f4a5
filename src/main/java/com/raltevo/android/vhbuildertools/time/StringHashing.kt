package com.raltevo.android.vhbuildertools.time

/**
 * Produce a lowercase SHA-256 hex digest for this String.
 */
fun String.sha256(): String {
    // Result is always 64 lowercase hex characters.
    return DigestHelper.sha256Hex(this)
}
