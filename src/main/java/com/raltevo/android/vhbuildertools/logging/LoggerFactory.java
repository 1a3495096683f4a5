package com.raltevo.android.vhbuildertools.logging;

import android.util.Log;

import java.util.Locale;

/**
 * Hands out loggers that write to the Android log under the class's simple name.
 */
public abstract class LoggerFactory {

    public static Logger getLogger(Class cls) {
        return new AndroidLogger(cls.getSimpleName());
    }

    /** The recorder's own log: it keeps recent lines and follows the configuration's remoteLog section. */
    public static Logger getDefaultLogger() {
        return new RemoteLogger(Locale.US, false);
    }

    static class AndroidLogger implements Logger {
        private final String tag;

        AndroidLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public boolean isDebugEnabled() {
            return Log.isLoggable(tag, Log.DEBUG);
        }

        @Override
        public void log(char level, String msg, Object... args) {
            log(level, msg, null, args);
        }

        @Override
        public void log(char level, String msg, Throwable throwable, Object... args) {
            String text = msg != null && args != null && args.length > 0 ? String.format(Locale.US, msg, args) : msg;
            int priority = level == 'v' ? Log.VERBOSE : level == 'd' ? Log.DEBUG : level == 'i' ? Log.INFO
                    : level == 'w' ? Log.WARN : Log.ERROR;
            Log.println(priority, tag, throwable == null ? text : text + '\n' + Log.getStackTraceString(throwable));
        }
    }
}
