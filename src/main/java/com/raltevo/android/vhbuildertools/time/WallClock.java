/*
 * Singleton clock returning current epoch milliseconds. new Date().getTime() matches
 * System.currentTimeMillis().
 */
package com.raltevo.android.vhbuildertools.time;

import java.util.Date;

public final class WallClock {
    public static final WallClock INSTANCE = new WallClock();

    private WallClock() {
    }

    public final long currentTimeMillis() {
        return new Date().getTime();
    }
}
