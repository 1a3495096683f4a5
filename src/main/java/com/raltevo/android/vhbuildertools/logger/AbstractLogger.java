package com.raltevo.android.vhbuildertools.logger;

import com.raltevo.android.vhbuildertools.logging.Logger;

import java.util.Locale;

/**
 * A log writer that hands each line on to its parent logger after writing it.
 */
public abstract class AbstractLogger {
    public final Logger parent;
    public final Locale locale = Locale.US;

    public AbstractLogger(Logger parent) {
        this.parent = parent;
    }

    public abstract void write(char level, String msg, Throwable throwable, Object... args);

    /** Called before each line is written. */
    public void prepare() {
    }
}
