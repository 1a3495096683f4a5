/*
 * String helpers that strip characters, cut off query strings and parse URLs, and pass hashing and
 * reversible text transforms to helper objects.
 */
package com.raltevo.android.vhbuildertools.cm

import com.raltevo.android.vhbuildertools.time.DigestHelper
import com.raltevo.android.vhbuildertools.security.TextTransform
import java.net.URL

/**
 * "12 34-5,6!" becomes "123456", with whitespace removed first by removeWhitespace.
 */
fun String.stripSeparators(): String = this.removeWhitespace().replace("-", "").replace(",", "").replace("!", "")

/**
 * Keeps only the text before the first '?', so "a?b?c" gives "a".
 */
fun String.stripQueryString(): String = this.split("?").first()

fun String.toCanonicalForm(): String = DigestHelper.sha256Hex(this)

fun String.toUrlOrNull(): URL? = try {
    URL(this)
} catch (_: Exception) {
    null
}

fun String.removeWhitespace(): String {
    val sb = StringBuilder()

    for (char in this) {
        if (!char.isWhitespace()) {
            sb.append(char)
        }
    }

    return sb.toString()
}

fun encryptString(text: String?, keystore: TextTransform): String = keystore.transform(text)

fun decryptString(encryptedText: String?, keystore: TextTransform): String = keystore.reverse(encryptedText)
