/*
 * Formats a Float with US grouping and decimal marks, so 1234.5f gives "1,234.5".
 */
package com.raltevo.android.vhbuildertools.datetime

import java.text.NumberFormat
import java.util.Locale

internal fun Float.format(): String =
    NumberFormat.getNumberInstance(Locale.US).format(this)
