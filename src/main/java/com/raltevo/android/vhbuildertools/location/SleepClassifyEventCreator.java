/*
 * Decodes a SleepClassifyEvent from a safe-parcel encoded Parcel. It reads nine tagged fields up
 * to the object's end offset and passes them to the constructor in id order.
 */
package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepClassifyEvent;

public final class SleepClassifyEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end offset returned here bounds the loop, so data after this object stays unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        // z holds id 8, the only boolean. Ids 1 to 7 and 9 are ints.
        boolean z = false;
        int i8 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each case overwrites its local, so a repeated id keeps its last value, and an absent
            // id leaves 0 or false.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    i3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    i4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    i5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    i6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    i7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    // Id 9 becomes the last constructor argument after the boolean. Thus i through
                    // i7, z, i8 line up with ids 1 to 9.
                    i8 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their header size to keep reads aligned.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the cursor sits exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SleepClassifyEvent(i, i2, i3, i4, i5, i6, i7, z, i8);
    }

    @Override
    public final Object[] newArray(int i) {
        // Only allocates the array; its slots stay null.
        return new SleepClassifyEvent[i];
    }
}
