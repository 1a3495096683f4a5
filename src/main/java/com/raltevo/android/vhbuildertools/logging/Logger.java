package com.raltevo.android.vhbuildertools.logging;

/**
 * The session recorder's log: a level letter (v, d, i, w, e, s), a format and its arguments.
 */
public interface Logger {
    void log(char level, String msg, Object... args);

    void log(char level, String msg, Throwable throwable, Object... args);

    boolean isDebugEnabled();

    default void logFormat(char level, String msg, Object... args) {
        log(level, msg, args);
    }

    default void logThrowable(char level, String msg, Throwable throwable) {
        log(level, msg, throwable);
    }

    default void logException(char level, String msg, Throwable throwable, Object... args) {
        log(level, msg, throwable, args);
    }
}
