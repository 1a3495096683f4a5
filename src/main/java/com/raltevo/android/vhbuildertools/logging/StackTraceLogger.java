/*
 * An abstract logger base that passes AbstractLogger a RemoteLogger subclass whose log does
 * nothing, and that turns throwables into stack-trace text. stackTraceOf walks the cause chain and
 * returns an empty string when there is no throwable or when any cause is an UnknownHostException.
 */
package com.raltevo.android.vhbuildertools.logging;

import com.raltevo.android.vhbuildertools.logger.AbstractLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public abstract class StackTraceLogger extends AbstractLogger {
    public StackTraceLogger() {
        super(new NoOpLogger());
    }

    @Override
    public void write(char level, String msg, Throwable throwable, Object... args) {
        prepare();
        stackTraceOf(throwable);
        if (!(args == null || msg == null)) {
            String.format(locale, msg, args);
        }
    }

    public final String stackTraceOf(Throwable throwable) {
        final String EMPTY = "";
        if (throwable == null) {
            return EMPTY;
        }
        // The whole chain is checked, so an UnknownHostException wrapped several causes deep still
        // suppresses the trace.
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException) {
                return EMPTY;
            }
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * Only the four-argument log is overridden, but the three-argument overload forwards to it, so
     * both become no-ops.
     */
    public static class NoOpLogger extends RemoteLogger {
        public NoOpLogger() {
            super(null, true);
        }

        @Override
        public void log(char level, String msg, Throwable t, Object... args) {
        }
    }
}
