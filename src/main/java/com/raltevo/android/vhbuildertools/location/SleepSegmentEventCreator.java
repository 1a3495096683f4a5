/*
 * Decodes a SleepSegmentEvent from a safe-parcel encoded Parcel by reading two longs and three
 * ints by field id up to the object's end offset.
 */
package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        long j2 = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(header);
            // Ids 1 and 2 are longs and ids 3 to 5 are ints. All go to the constructor in id
            // order, missing ones stay 0, and a repeated id keeps its last value.
            if (v == 1) {
                j = SafeParcelReader.readLong(parcel, header);
            } else if (v == 2) {
                j2 = SafeParcelReader.readLong(parcel, header);
            } else if (v == 3) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (v == 4) {
                i2 = SafeParcelReader.readInt(parcel, header);
            } else if (v != 5) {
                // Other ids are skipped by their header size.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i3 = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the read position is not exactly end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SleepSegmentEvent(j, j2, i, i2, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SleepSegmentEvent[i];
    }
}
