package com.raltevo.android.vhbuildertools.datetime

import java.text.NumberFormat
import java.util.Locale

/**
 * US grouping regardless of device locale: 1234567 gives "1,234,567".
 */
internal fun Int.format(): String =
    NumberFormat.getNumberInstance(Locale.US).format(this)

@Suppress("MagicNumber")
internal val Int.isLineBreak: Boolean
    get() = (this == '\n'.code || this == '\r'.code || this == 0x0005)

/** This many dp in pixels of the device's density: 23.dpToPx() gives 46 at density 2. */
fun Int.dpToPx(): Int = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
