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
        Locale.setDefault(Locale.US)
        val date = "2024-09-05 14:30".parseLocalDateTime(DateFormat.yyyy_MM_dd_hh_mm)

        assertEquals(LocalDateTime.of(2024, 9, 5, 14, 30), date)
        assertEquals("05 Sep 2024", date.formatLocalDateTime(DateFormat.dd_MMM_yyyy))
        // Every dot goes, not only a final one.
        assertEquals("050924", date.formatLocalDateTime(DateFormat.ddDOTMMDOTyy, removeDotAtTheEndOfString = true))
        assertEquals("05 September 2024", "2024-09-05".convertDateFormat(DateFormat.yyyy_MM_dd, DateFormat.dd_MMMM_yyyy))
        // A text that does not match the pattern formats to nothing rather than throwing.
        assertEquals(null, "5 Sep".convertDateFormat(DateFormat.yyyy_MM_dd, DateFormat.dd_MMM_yyyy))
    }
}
