/*
 * Decodes an ActivityTransitionRequest from a safe-parcel encoded Parcel. It collects two typed
 * lists and two strings by field id, then passes them to the constructor in id order.
 */
package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class ActivityTransitionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        String str = null;
        ArrayList list2 = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(header);
            // The nested negative tests route id 2 to the final else as str, id 3 to a
            // ClientIdentity list, and id 4 to str2. Any other id is skipped. An absent field
            // leaves null, and a repeated id keeps its last value.
            if (v == 1) {
                list = SafeParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
            } else if (v != 2) {
                if (v != 3) {
                    if (v != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        str2 = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    list2 = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws unless the cursor sits exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order matches ids 1 to 4: ActivityTransition list, string, ClientIdentity list,
        // string.
        return new ActivityTransitionRequest(list, str, list2, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionRequest[i];
    }
}
