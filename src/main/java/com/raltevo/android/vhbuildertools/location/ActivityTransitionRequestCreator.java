package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.android.vhbuildertools.parcel.ParcelReader;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class ActivityTransitionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        String str = null;
        ArrayList list2 = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int v = ParcelReader.getFieldId(header);
            // Nested checks read id 1 as an ActivityTransition list, 2 as a string, 3 as a
            // ClientIdentity list and 4 as a string. Other ids are skipped.
            if (v == 1) {
                list = ParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
            } else if (v != 2) {
                if (v != 3) {
                    if (v != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        str2 = ParcelReader.createString(parcel, header);
                    }
                } else {
                    list2 = ParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                }
            } else {
                str = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 4; any field absent from the parcel is passed as null.
        return new ActivityTransitionRequest(list, str, list2, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionRequest[i];
    }
}
