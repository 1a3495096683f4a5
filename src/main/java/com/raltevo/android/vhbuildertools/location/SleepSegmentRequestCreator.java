package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.android.vhbuildertools.parcel.ParcelReader;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzce;

import java.util.ArrayList;

public final class SleepSegmentRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // When field 1 is absent, the list stays null rather than empty, and the int stays 0.
        ArrayList list = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int v = ParcelReader.getFieldId(header);
            // Id 1 is a typed list of zzce entries, id 2 an int; other ids are skipped.
            if (v == 1) {
                list = ParcelReader.createTypedList(parcel, header, zzce.CREATOR);
            } else if (v != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                i = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SleepSegmentRequest(list, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SleepSegmentRequest[i];
    }
}
