/*
 * Ties each of three times of day to a string resource id, which fromTime chooses by clock time.
 */
package com.raltevo.android.vhbuildertools.profile

import com.raltevo.android.vhbuildertools.resourceids2.StringIds

sealed class TimeOfDay(val value: Int) {
    data object Morning : TimeOfDay(value = StringIds.morning)
    data object Afternoon : TimeOfDay(value = StringIds.afternoon)
    data object Evening : TimeOfDay(value = StringIds.evening)
}
