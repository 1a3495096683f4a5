package com.raltevo.android.vhbuildertools.stats;

/**
 * The session's statistics: when the recording last started.
 */
public class StatsCollector {
    public long startTime;

    public void markStart() {
        startTime = System.currentTimeMillis();
    }
}
