/*
 * Decodes a safe-parcel encoded zzas from four int fields and allocates typed arrays of it for
 * Parcelable containers.
 */
package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzas;

public final class ActivityRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end offset of this object, and fields are read only up
        // to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Four int fields, ids 1 to 4, go to zzas in id order. Missing ones stay 0; other ids
            // are skipped.
            int v = SafeParcelReader.getFieldId(header);
            if (v == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (v == 2) {
                i2 = SafeParcelReader.readInt(parcel, header);
            } else if (v == 3) {
                i3 = SafeParcelReader.readInt(parcel, header);
            } else if (v != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i4 = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if the cursor did not land exactly on end, so a field that overran its size is
        // reported rather than misaligning later reads.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzas(i, i2, i3, i4);
    }

    @Override
    public final Object[] newArray(int i) {
        // Only allocates the array; its slots stay null until filled by the caller.
        return new zzas[i];
    }
}
