/*
 * Decodes a SleepSegmentRequest from a safe-parcel encoded Parcel. It reads a typed list and an
 * int by field id up to the object's end offset.
 */
package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzas;

import java.util.ArrayList;

public final class SleepSegmentRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        // Stays 0 when id 2 is absent, and list stays null when id 1 is absent.
        int requestedDataType = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(header);
            // Id 1 is a typed list of zzas entries, id 2 an int; other ids are skipped.
            if (v == 1) {
                list = SafeParcelReader.createTypedList(parcel, header, zzas.CREATOR);
            } else if (v != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                requestedDataType = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the read position is not exactly end, which marks a malformed parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow ids 1 and 2 in order.
        return new SleepSegmentRequest(list, requestedDataType);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SleepSegmentRequest[i];
    }
}
