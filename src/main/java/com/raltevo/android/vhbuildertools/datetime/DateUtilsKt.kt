package com.raltevo.android.vhbuildertools.datetime

import com.raltevo.android.vhbuildertools.px.g
import com.raltevo.android.vhbuildertools.px.u
import com.raltevo.android.vhbuildertools.rx.b
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

// <editor-fold desc="Parse Date Extensions">
internal fun String.parseLocalDateTime(format: DateFormat): g {
    return g.g0(this, b.h(format.format))
}

internal fun String.parseZonedDateTime(
    format: DateFormat,
    timeZone: AppTimeZone = AppTimeZone.SYSTEM_DEFAULT,
): u {
    return u.O(this, b.h(format.format))
        .a0(timeZone.zone)
}

internal fun String.parseDate(format: DateFormat): Date {
    // Uses the default locale and time zone; unparseable text throws ParseException.
    return SimpleDateFormat(format.format)
        .parse(this)
}
// </editor-fold>

// <editor-fold desc="Format Date Extensions">
internal fun g.formatLocalDateTime(
    format: DateFormat,
    removeDotAtTheEndOfString: Boolean = false,
): String {
    // Any failure is reported to Crashlytics and yields an empty string instead of throwing.
    return try {
        val formatter = b.h(format.format)
        when {
            // replace drops every dot, not only a final one.
            removeDotAtTheEndOfString -> u(formatter).replace(".","")
            else -> u(formatter)
        }
    } catch (ex: Exception) {
        FirebaseCrashlytics.getInstance().recordException(Throwable("Format date $this - ${format.format}", ex.cause))
        ""
    }
}

internal fun u.formatZonedDateTime(
    format: DateFormat,
    removeDotAtTheEndOfString: Boolean,
): String {
    // There is no catch here, so formatting errors reach the caller.
    val formatter = b.h(format.format)
    return when {
        removeDotAtTheEndOfString -> t(formatter).replace(".","")
        else -> t(formatter)
    }
}
// </editor-fold>

// <editor-fold desc="Utility Functions">
internal fun String.convertDateFormat(
    sourceFormatPattern: DateFormat,
    displayFormatPattern: DateFormat,
    forceUseDefaultTimeZone: Boolean = false
): String? {
    // Any parse or format failure returns null.
    return try {
        // SimpleDateFormat is not thread-safe; these instances stay local to the call.
        val sdf = SimpleDateFormat(sourceFormatPattern.format)
        val newSdf = SimpleDateFormat(displayFormatPattern.format).apply {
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
