/*
 * Declares a count getter and a handle method that takes a report sender and event stats.
 */
package com.raltevo.android.vhbuildertools.report;

import com.raltevo.android.vhbuildertools.sender.EventStats;

public interface ResponseHandler {
    int getCount();

    boolean handle(ReportSender sender, EventStats stats);
}
