package com.raltevo.android.vhbuildertools.utils

import androidx.biometric.BiometricPrompt
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.datetime.parseLocalDateTime
import com.raltevo.android.vhbuildertools.mq.CctpHolder
import java.text.NumberFormat
import java.time.LocalDateTime
import java.util.Locale

/** Points with grouping separators: 12500 gives "12,500". */
fun formatPoints(points: Int): String = NumberFormat.getIntegerInstance(Locale.US).format(points)

fun hasValue(value: String?): Boolean = !value.isNullOrBlank()

/**
 * Authentication errors the user can retry; a cancel by the user, the negative button or the
 * system does not count.
 */
fun isRetryableError(code: Int): Boolean =
    code != BiometricPrompt.ERROR_USER_CANCELED &&
        code != BiometricPrompt.ERROR_NEGATIVE_BUTTON &&
        code != BiometricPrompt.ERROR_CANCELED

/** Throws when the text is null or does not match the pattern. */
fun parseDate(text: String?, pattern: DateFormat): LocalDateTime =
    parseLocalDateTime(requireNotNull(text) { "no date" }, pattern)

/** The URL with the entry point it was opened from as its tracking parameter. */
fun withTrackingSource(url: String, entryPoint: CctpHolder): String = url.buildUrlWithCctp(entryPoint)
