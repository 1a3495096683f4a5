package com.raltevo.android.vhbuildertools.datetime

import java.time.LocalDate
import java.time.LocalDateTime as g
import java.time.ZonedDateTime as u
import java.time.format.DateTimeFormatter as b
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

// <editor-fold desc="Parse Date Extensions">
internal fun String.parseLocalDateTime(format: DateFormat): g {
    return g.parse(this, b.ofPattern(format.format))
}

/**
 * Parses text in the given format; a pattern without a time of day gives the start of that day.
 */
@JvmName("parseLocalDateTimeOf")
internal fun parseLocalDateTime(text: String, format: DateFormat): g {
    val parsed = b.ofPattern(format.format).parseBest(text, g::from, LocalDate::from)
    return if (parsed is LocalDate) parsed.atStartOfDay() else parsed as g
}

internal fun String.parseZonedDateTime(
    format: DateFormat,
    timeZone: AppTimeZone = AppTimeZone.SYSTEM_DEFAULT,
): u {
    return u.parse(this, b.ofPattern(format.format))
        .withZoneSameInstant(timeZone.zone)
}

internal fun String.parseDate(format: DateFormat): Date {
    // Uses the default locale and time zone; unparseable text throws ParseException.
    return SimpleDateFormat(format.format)
        .parse(this)
}

@JvmName("parseDateOf")
internal fun parseDate(text: String, format: DateFormat): Date = text.parseDate(format)
// </editor-fold>

// <editor-fold desc="Format Date Extensions">
internal fun g.formatLocalDateTime(
    format: DateFormat,
    removeDotAtTheEndOfString: Boolean = false,
): String {
    // Any failure is reported to Crashlytics and yields an empty string instead of throwing.
    return try {
        val formatter = b.ofPattern(format.format)
        when {
            // replace drops every dot, not only a final one.
            removeDotAtTheEndOfString -> format(formatter).replace(".","")
            else -> format(formatter)
        }
    } catch (ex: Exception) {
        FirebaseCrashlytics.getInstance().recordException(Throwable("Format date $this - ${format.format}", ex))
        ""
    }
}

internal fun u.formatZonedDateTime(
    format: DateFormat,
    removeDotAtTheEndOfString: Boolean,
): String {
    // There is no catch here, so formatting errors reach the caller.
    val formatter = b.ofPattern(format.format)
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
    // Any parse or format failure returns null.
    return try {
        // SimpleDateFormat is not thread-safe; these instances stay local to the call.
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
