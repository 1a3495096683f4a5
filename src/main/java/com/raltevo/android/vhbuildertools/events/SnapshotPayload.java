/*
 * Wraps snapshot bytes with an int version. The array is kept as passed, so getData and getBytes
 * hand back the caller's own array.
 */
package com.raltevo.android.vhbuildertools.events;

import java.util.Arrays;

public class SnapshotPayload {
    public final int version;
    public final byte[] data;

    public SnapshotPayload(byte[] data, int version) {
        this.data = data;
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getBytes() {
        return data;
    }

    public int getSize() {
        return data.length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SnapshotPayload.class != o.getClass()) return false;

        SnapshotPayload that = (SnapshotPayload) o;

        if (getVersion() != that.getVersion()) return false;
        return Arrays.equals(getData(), that.getData());
    }

    @Override
    public int hashCode() {
        // Hashes only the bytes, which stays consistent with equals because equal objects also
        // have equal data.
        return Arrays.hashCode(data);
    }
}
