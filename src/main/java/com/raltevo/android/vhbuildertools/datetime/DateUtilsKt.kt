/*
 * Parses text into java.time or java.util.Date values and formats them back, each time building a
 * fresh formatter from the pattern held in a DateFormat. Bad input makes the parsers throw, except
 * convertDateFormat, which yields null; formatLocalDateTime records failures to Crashlytics and
 * yields an empty string, while formatZonedDateTime lets them escape.
 */
package com.raltevo.android.vhbuildertools.datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

// <editor-fold desc="Parse Date Extensions">
internal fun String.parseLocalDateTime(format: DateFormat): LocalDateTime {
    // Throws DateTimeParseException if the text does not match or the pattern gives no time of
    // day.
    return LocalDateTime.parse(this, DateTimeFormatter.ofPattern(format.format))
}

/**
 * Parses text in the given format; a pattern without a time of day gives the start of that day.
 */
@JvmName("parseLocalDateTimeOf")
internal fun parseLocalDateTime(text: String, format: DateFormat): LocalDateTime {
    // parseBest tries LocalDateTime first and falls back to LocalDate when the pattern has only
    // date fields.
    val parsed = DateTimeFormatter.ofPattern(format.format).parseBest(text, LocalDateTime::from, LocalDate::from)
    return if (parsed is LocalDate) parsed.atStartOfDay() else parsed as LocalDateTime
}

internal fun String.parseZonedDateTime(
    format: DateFormat,
    timeZone: AppTimeZone = AppTimeZone.SYSTEM_DEFAULT,
): ZonedDateTime {
    // The pattern must yield a zone or offset; the instant is kept, so 10:00 at +02:00 moved to
    // UTC reads 08:00.
    return ZonedDateTime.parse(this, DateTimeFormatter.ofPattern(format.format))
        .withZoneSameInstant(timeZone.zone)
}

internal fun String.parseDate(format: DateFormat): Date {
    // Uses the default locale and time zone, and throws ParseException when the start of the text
    // does not match.
    return SimpleDateFormat(format.format)
        .parse(this)
}

@JvmName("parseDateOf")
internal fun parseDate(text: String, format: DateFormat): Date = text.parseDate(format)
// </editor-fold>

// <editor-fold desc="Format Date Extensions">
internal fun LocalDateTime.formatLocalDateTime(
    format: DateFormat,
    removeDotAtTheEndOfString: Boolean = false,
): String {
    return try {
        val formatter = DateTimeFormatter.ofPattern(format.format)
        when {
            // Every dot is removed, not only a trailing one: "10.30" becomes "1030".
            removeDotAtTheEndOfString -> format(formatter).replace(".","")
            else -> format(formatter)
        }
    } catch (ex: Exception) {
        FirebaseCrashlytics.getInstance().recordException(Throwable("Format date $this - ${format.format}", ex))
        ""
    }
}

internal fun ZonedDateTime.formatZonedDateTime(
    format: DateFormat,
    removeDotAtTheEndOfString: Boolean,
): String {
    val formatter = DateTimeFormatter.ofPattern(format.format)
    return when {
        removeDotAtTheEndOfString -> format(formatter).replace(".","")
        else -> format(formatter)
    }
}
// </editor-fold>

// <editor-fold desc="Utility Functions">
internal fun String.convertDateFormat(
    inputFormat: DateFormat,
    outputFormat: DateFormat,
    forceUseDefaultTimeZone: Boolean = false
): String? {
    return try {
        val sdf = SimpleDateFormat(inputFormat.format)
        val newSdf = SimpleDateFormat(outputFormat.format).apply {
            if (forceUseDefaultTimeZone)
                timeZone = TimeZone.getDefault()
        }
        val date = sdf.parse(this)
        newSdf.format(date)
    } catch (_: Exception) {
        null
    }
}
// </editor-fold>
