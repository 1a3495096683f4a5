package com.raltevo.android.vhbuildertools.offeractivation

import android.text.SpannableStringBuilder
import android.text.Spanned

class SpannableBuilder {

    /**
     * build returns this same instance, not a copy, so later append or setSpan calls also change
     * text already returned.
     */
    private var builder = SpannableStringBuilder()

    // Start and end of the first match, or (0, 0) when there is none
    private fun indexOfMatch(s: String, matchingString: String): Pair<Int, Int> {
        // Only the first occurrence is matched. For example, "win" in "win or win" gives (0, 3).
        val i = s.indexOf(matchingString)
        var j = 0
        val zeroZero = Pair(0, 0)

        if (i < 0) return zeroZero

        if (i >= 0) {
            j = i + matchingString.length
        }

        if (j < i) return zeroZero

        return Pair(i, j)
    }

    fun append(string: String) = apply {
        builder.append(string)
    }

    fun build(): CharSequence = builder

    fun setSpan(span: Any, i: Int, j: Int) = apply {
        builder.setSpan(span, i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The match is searched in the whole text appended so far, not just the most recent append.
     */
    fun setSpanForText(span: Any, stringToMatch: String) = apply {
        val s = builder.toString()
        val (i, j) = indexOfMatch(s, stringToMatch)
        builder.setSpan(span, i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
