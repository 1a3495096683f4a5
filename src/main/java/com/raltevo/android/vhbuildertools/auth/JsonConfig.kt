/*
 * Shared Json setup that skips unknown keys, accepts lenient input and encodes defaults.
 */
package com.raltevo.android.vhbuildertools.auth

import kotlinx.serialization.json.Json

val json: Json = Json {
    this.ignoreUnknownKeys = true
    this.isLenient = true
    this.encodeDefaults = true
    this.coerceInputValues = true
}
