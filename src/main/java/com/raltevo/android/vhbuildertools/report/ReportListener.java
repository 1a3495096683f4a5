/*
 * Declares an empty listener interface with no methods.
 */
package com.raltevo.android.vhbuildertools.report;

public interface ReportListener {
}
