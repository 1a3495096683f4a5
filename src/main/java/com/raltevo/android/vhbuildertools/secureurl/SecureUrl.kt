/*
 * Wraps a Uri that must use https, with any letter case, and lets callers append query parameters,
 * then read the full string back from url.
 */
package com.raltevo.android.vhbuildertools.secureurl

import android.net.Uri
import java.security.InvalidParameterException

class SecureUrl(uri: Uri) {
    private var uri = uri

    init {
        // Only https URLs are accepted
        if (!uri.scheme.equals("https", ignoreCase = true)) {
            throw InvalidParameterException("Url is unsecure")
        }
    }

    val url: String
        get() = uri.toString()

    fun addQueryParam(key: String, value: String?) {
        // A null value is appended as an empty string. Repeating a key adds a second parameter and
        // does not replace the first.
        uri = uri.buildUpon().appendQueryParameter(key, value ?: "").build()
    }
}
