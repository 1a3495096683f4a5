/*
 * Holds a start and end pair of longs set at construction.
 */
package com.raltevo.android.vhbuildertools.signals;

public class Interval { //NOSONAR disabled SpotBugs warning
    private long start;
    private long end;

    public Interval(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
