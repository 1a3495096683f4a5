package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(header);
            // Ids 1 and 2 are ints and id 3 is a long. The constructor takes them in id order even
            // though j is declared first. Missing fields stay 0.
            if (v == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (v == 2) {
                i2 = SafeParcelReader.readInt(parcel, header);
            } else if (v != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                j = SafeParcelReader.readLong(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransitionEvent(i, i2, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionEvent[i];
    }
}
