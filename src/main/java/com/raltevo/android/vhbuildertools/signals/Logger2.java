/*
 * Static logging front for Android's Log, with a global on/off switch and messages built with
 * String.format. Every path ends in printLog, which swallows any exception so logging never throws
 * to callers.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.util.Log;

public abstract class Logger2 {

    /**
     * Shared by all callers; setEnabled(false) silences every path.
     */
    static private boolean enabled = true;

    public static void log(int priority, String format, Object... args) {
        printLog(true, priority, null, format, args);
    }

    static private void logInternal(
            int priority,
            final Throwable tr,
            String format, Object[] args) {
        printLog(false, priority, tr, format, args);
    }

    /**
     * Prints only when enabled and alwaysLog are both true; log is the one caller passing true,
     * while logInternal passes false for all the other helpers.
     */
    static private void printLog(
            boolean alwaysLog,
            int priority,
            final Throwable tr,
            String format, Object[] args) {
        try {
            if (enabled && alwaysLog) {
                // A format error, such as a %s with no matching argument, throws here and is
                // swallowed by the catch below.
                String message = String.format(format, args);
                if (tr != null) message += ("\n" + Log.getStackTraceString(tr));
                Log.println(priority, "com.teltatec", message);
            }
        } catch (Exception e) {
            // just ignore
        }
    }

    public static void logErrorThrowable(Throwable tr, Object... args) {
        logInternal(Log.ERROR, tr, "", args);
    }

    public static void logErrorMessage(String format, Object... args) {
        logInternal(Log.ERROR, null, format, args);
    }

    public static void logDebug(String format, Object... args) {
        logInternal(Log.DEBUG, null, format, args);
    }

    public static void logError(final Throwable tr, String format, Object... args) {
        logInternal(Log.ERROR, tr, format, args);
    }

    public static void logWarningMessage(String format, Object... args) {
        logInternal(Log.WARN, null, format, args);
    }

    public static void logWarning(final Throwable tr, String format, Object... args) {
        logInternal(Log.WARN, tr, format, args);
    }

    public static void setEnabled(final boolean enabled) {
        Logger2.enabled = enabled;
    }
}
