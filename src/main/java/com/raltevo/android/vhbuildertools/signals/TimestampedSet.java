/*
 * Pairs a HashSet with the wall-clock time in milliseconds at which it was wrapped; the set is
 * held by reference, not copied.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.HashSet;

public class TimestampedSet {
    private final HashSet items;
    private final long createdAt;

    public TimestampedSet(final HashSet items) {
        this.items = items;
        this.createdAt = System.currentTimeMillis();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public HashSet getItems() {
        return items;
    }
}
