/*
 * Checks that format groups digits with commas and uses a dot for decimals even under a German
 * default locale, which would otherwise use dots and a comma.
 */
package com.raltevo.android.vhbuildertools.datetime

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumberFormatTest {

    @Test
    fun pointsAreGroupedTheUsWayWhateverTheDeviceLocale() {
        Locale.setDefault(Locale.GERMANY)
        assertEquals("1,234,567", 1234567.format())
        assertEquals("1,234.5", 1234.5f.format())
    }
}
