/*
 * Converts a calendar date and time, read in the default time zone, to epoch milliseconds.
 */
package com.raltevo.android.vhbuildertools.time2;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class TimeUtils {
    public static final long toEpochMillis(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute) {
            Calendar calendar = new GregorianCalendar();
            calendar.set(14, 0);
            // Calendar months start at 0, so a 1-based month of 3 becomes 2.
            calendar.set(year, monthOfYear - 1, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute);
            return calendar.getTime().getTime();
    }
}
