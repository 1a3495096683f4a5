package com.raltevo.android.vhbuildertools.gk

/** Checks links before the app opens them. */
interface LinkChecker {
    fun isValidUrl(url: String): Boolean

    fun canOpenUri(uri: String): Boolean
}
