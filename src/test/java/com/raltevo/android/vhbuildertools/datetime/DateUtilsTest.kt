/*
 * Robolectric tests of the datetime extension functions. They cover parsing and formatting local
 * and zoned times with DateFormat patterns, converting text between patterns, and grouping card
 * numbers.
 */
package com.raltevo.android.vhbuildertools.datetime

import java.time.LocalDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {

    @Test
    fun datesParseAndFormatInTheGivenPatterns() {
        // Month names follow the default locale, so it is fixed to US to get Sep and September.
        Locale.setDefault(Locale.US)
        // Even though the pattern's name uses hh, 14:30 parses to hour 14, as the next assertion
        // shows.
        val date = "2024-09-05 14:30".parseLocalDateTime(DateFormat.yyyy_MM_dd_hh_mm)

        assertEquals(LocalDateTime.of(2024, 9, 5, 14, 30), date)
        assertEquals("05 Sep 2024", date.formatLocalDateTime(DateFormat.dd_MMM_yyyy))
        // Every dot goes, not only a final one.
        assertEquals("050924", date.formatLocalDateTime(DateFormat.ddDOTMMDOTyy, removeDotAtTheEndOfString = true))
        assertEquals("05 September 2024", "2024-09-05".convertDateFormat(DateFormat.yyyy_MM_dd, DateFormat.dd_MMMM_yyyy))
        // A text that does not match the pattern formats to nothing rather than throwing.
        assertEquals(null, "5 Sep".convertDateFormat(DateFormat.yyyy_MM_dd, DateFormat.dd_MMM_yyyy))
    }

    @Test
    fun apiTimesMoveToTheAppZoneAndCardNumbersAreGrouped() {
        Locale.setDefault(Locale.US)
        // 07:00 at +11:00 is 20:00 UTC on the day before, so the date becomes 09 Jan 2027.
        val departure = "2027-01-10T07:00:00+11:00".parseZonedDateTime(DateFormat.API, AppTimeZone.UTC)
        assertEquals("09 Jan 2027 20:00", departure.formatZonedDateTime(DateFormat.dd_MMM_yyyy, false) + departure.toLocalTime().let { " %02d:%02d".format(it.hour, it.minute) })
        // The same instant in AEST stays on 10 January, and it formats as 100127 once the dots are
        // removed.
        assertEquals("100127", "2027-01-10T07:00:00+11:00".parseZonedDateTime(DateFormat.API, AppTimeZone.AEST).formatZonedDateTime(DateFormat.ddDOTMMDOTyy, true))
        // Ten digits are grouped as 4, 3 and 3 with single spaces.
        assertEquals("2100 000 001", "2100000001".formatCardNumber())
    }
}
