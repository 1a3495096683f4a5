/*
 * Groups three strings into one read-only value, compared by content through data-class equality.
 */
package com.raltevo.android.vhbuildertools.nonce

data class Nonce(
    val nonce: String,
    val random: String,
    val jti: String,
)
