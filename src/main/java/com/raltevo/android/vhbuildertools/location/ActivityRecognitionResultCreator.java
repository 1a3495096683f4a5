/*
 * Rebuilds an ActivityRecognitionResult from a safe-parcel encoded Parcel. It reads tagged fields
 * until the object's end offset, then calls the constructor once with whatever was found.
 */
package com.raltevo.android.vhbuildertools.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position just past this object's payload, and the loop stops there so data
        // after the object is left unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        long j2 = 0;
        int i = 0;
        Bundle bundle = null;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(header);
            if (v == 1) {
                // Id 1 is a typed list of DetectedActivity. Id 2 lands in j2 and id 3 in j, which
                // are the constructor's second and third arguments. Id 4 is an int and id 5 a
                // Bundle. A repeated id overwrites the earlier value, and absent fields stay null
                // or 0.
                list = SafeParcelReader.createTypedList(parcel, header, DetectedActivity.CREATOR);
            } else if (v == 2) {
                j2 = SafeParcelReader.readLong(parcel, header);
            } else if (v == 3) {
                j = SafeParcelReader.readLong(parcel, header);
            } else if (v == 4) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (v != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        // Throws when the read position is not exactly end, so a malformed parcel fails here
        // instead of yielding a half-read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityRecognitionResult(list, j2, j, i, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityRecognitionResult[i];
    }
}
