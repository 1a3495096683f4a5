/*
 * Collects text through chained append calls and attaches spans either by explicit range or to the
 * first occurrence of a string; build hands back the builder itself, so later calls still change
 * it.
 */
package com.raltevo.android.vhbuildertools.offeractivation

import android.text.SpannableStringBuilder
import android.text.Spanned

class SpannableBuilder {

    private var builder = SpannableStringBuilder()

    // Start and end of the first match, or (0, 0) when there is none
    private fun indexOfMatch(text: String, matchingString: String): Pair<Int, Int> {
        val start = text.indexOf(matchingString)
        var end = 0
        val zeroZero = Pair(0, 0)

        if (start < 0) return zeroZero

        if (start >= 0) {
            end = start + matchingString.length
        }

        if (end < start) return zeroZero

        return Pair(start, end)
    }

    fun append(string: String) = apply {
        builder.append(string)
    }

    fun build(): CharSequence = builder

    fun setSpan(span: Any, start: Int, end: Int) = apply {
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setSpanForText(span: Any, stringToMatch: String) = apply {
        val text = builder.toString()
        // Searches all text appended so far; for example "Earn 500 points" with "500" gives start
        // 5, end 8, and no match gives (0, 0).
        val (start, end) = indexOfMatch(text, stringToMatch)
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
