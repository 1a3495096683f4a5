package com.raltevo.android.vhbuildertools.time;

import java.util.Date;

public final class SystemClock2 {
    public static final SystemClock2 INSTANCE = new SystemClock2();

    private SystemClock2() {
    }

    /**
     * Wall-clock milliseconds since the epoch, so the value can jump backwards.
     */
    public final long currentTimeMillis() {
        return new Date().getTime();
    }
}
