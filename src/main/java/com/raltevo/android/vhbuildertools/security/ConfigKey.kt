package com.raltevo.android.vhbuildertools.security

/**
 * AES key (also used as the IV) of the settings asset config.enc, which stubs/app-config.json is
 * encrypted into.
 */
object ConfigKey {
    val KEY: ByteArray = "frequentflyer-01".toByteArray(Charsets.US_ASCII)
}
