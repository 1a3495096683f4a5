/*
 * Stores up to ten integer settings indexed by id. Three bitmasks share one bit per id: setFlags
 * marks which ids hold a value, while persistValueFlags and persistedFlags keep the two option
 * bits passed to set. merge copies only the ids the other instance has set. The typed getters
 * return the caller's default unless their id's bit is set.
 */
package com.raltevo.android.vhbuildertools.http2;

import java.util.Arrays;

public final class Settings {
    private int persistValueFlags;
    private int persistedFlags;
    private int setFlags;
    private final int[] values = new int[10];

    void clear() {
        this.persistedFlags = 0;
        this.persistValueFlags = 0;
        this.setFlags = 0;
        Arrays.fill(this.values, 0);
    }

    int flags(int id) {
        // Packs the two option bits back into set's format, with persisted as 2 and persist-value
        // as 1, so set(4, 3, v) followed by flags(4) returns 3.
        int flags = persisted(id) ? 2 : 0;
        return isPersistValue(id) ? flags | 1 : flags;
    }

    int value(int id) {
        return this.values[id];
    }

    int headerTableSize() {
        // The mask 2 is 1 << 1, matching values[1]. With no default parameter, -1 signals that the
        // id is unset.
        if ((this.setFlags & 2) != 0) {
            return this.values[1];
        }
        return -1;
    }

    int windowSize(int defaultValue) {
        return (this.setFlags & 128) != 0 ? this.values[7] : defaultValue;
    }

    int maxStreams(int defaultValue) {
        return (this.setFlags & 16) != 0 ? this.values[4] : defaultValue;
    }

    int maxFrameSize(int defaultValue) {
        return (this.setFlags & 32) != 0 ? this.values[5] : defaultValue;
    }

    boolean persisted(int id) {
        return ((1 << id) & this.persistedFlags) != 0;
    }

    boolean isSet(int id) {
        return ((1 << id) & this.setFlags) != 0;
    }

    void merge(Settings other) {
        for (int i = 0; i < 10; i++) {
            if (other.isSet(i)) {
                set(i, other.flags(i), other.value(i));
            }
        }
    }

    boolean isPersistValue(int id) {
        return ((1 << id) & this.persistValueFlags) != 0;
    }

    // Ids beyond the value table are ignored.
    Settings set(int id, int flags, int value) {
        int[] iArr = this.values;
        if (id >= iArr.length) {
            return this;
        }
        int i = 1 << id;
        this.setFlags |= i;
        if ((flags & 1) != 0) {
            this.persistValueFlags |= i;
        } else {
            this.persistValueFlags &= ~i;
        }
        if ((flags & 2) != 0) {
            this.persistedFlags |= i;
        } else {
            this.persistedFlags &= ~i;
        }
        iArr[id] = value;
        return this;
    }

    int size() {
        return Integer.bitCount(this.setFlags);
    }
}
