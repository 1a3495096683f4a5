/*
 * String helpers for a URL with a cctp parameter, TextTransform calls, URL checks, bolding
 * case-insensitive matches, rewriting span markup to font tags and spacing card numbers.
 */
package com.raltevo.android.vhbuildertools.datetime

import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.webkit.URLUtil
import com.raltevo.android.vhbuildertools.mq.CctpHolder
import com.raltevo.android.vhbuildertools.security.TextTransform
import java.util.Locale

fun String.buildUrlWithCctp(cctp: CctpHolder): String {
    // The builder encodes the appended value, but decodeUri then decodes the whole URL, so escapes
    // already in the string are decoded too.
    val uri = parseUri()
        .buildUpon()
        .appendCctpParam(cctp)
        .build()

    return uri.decodeUri()
}

internal fun String?.decryptKeystoreValue(keystore: TextTransform): String {
    val decrypted = keystore.reverse(this)
    return decrypted
}

internal fun String?.encryptKeystoreValue(keystore: TextTransform): String {
    val encrypted = keystore.transform(this)
    return encrypted
}

internal fun String.isValidUrl(): Boolean {
    return URLUtil.isValidUrl(this)
}

internal fun String.highlightMatches(matchingString: String): CharSequence {
    val lcString = lowercase(Locale.getDefault())
    val lcMatchingString = matchingString.lowercase(Locale.getDefault())

    // Matching runs on lowercased copies while spans go on the original; the search resumes at
    // each match's end, so "Hello hello" with "HELLO" bolds 0–5 and 6–11.
    var pos = lcString.indexOf(lcMatchingString)
    if (pos < 0 || matchingString.isEmpty()) return this
    val spannable = SpannableString(this)

    var lastEndPos = 0

    while (pos >= 0) {
        val startPos = pos.coerceAtMost(length)
        val endPos = (pos + matchingString.length).coerceAtMost(length)

        spannable.setSpan(StyleSpan(Typeface.BOLD), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        lastEndPos = endPos
        pos = lcString.indexOf(lcMatchingString, lastEndPos)
    }

    return spannable
}

internal fun String.convertSpanToFont(): String {
    // `<span class="color color--red">x</span>` becomes `<font color="red">x</font>`, and every
    // backslash is dropped.
    return this.replace("span class=\"color color--", "font color=\"")
        .replace("\\", "")
        .replace("</span>", "</font>")
}

internal fun String.formatCardNumber(): String {
    // Only the first seven leading digits are split: "1234567890" becomes "1234 567 890".
    return this.replace("^([\\d]{4})([\\d]{3})".toRegex(), "$1 $2 ")
}

internal fun String.parseUri(): Uri {
    return Uri.parse(this)
}
