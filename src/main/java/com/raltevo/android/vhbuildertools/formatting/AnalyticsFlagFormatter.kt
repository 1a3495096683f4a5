package com.raltevo.android.vhbuildertools.formatting

/** Analytics flags are sent as "Yes"/"No"; an unknown (null) flag is sent blank. */
object AnalyticsFlagFormatter {
    fun format(value: Boolean?): String =
        when (value) {
            true -> "Yes"
            false -> "No"
            else -> ""
        }
}
