/*
 * Decodes a LocationSettingsResult from a safe-parcel encoded Parcel by reading a Status and a
 * LocationSettingsStates up to the object's end offset.
 */
package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status statuse = null;
        LocationSettingsStates states = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(header);
            if (v == 1) {
                // Both fields are nested Parcelables decoded with their own CREATORs. An absent
                // field leaves null for the constructor, and a repeated id keeps the last one.
                statuse = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            } else if (v != 2) {
                // Unknown ids are skipped by their header size, so the stream stays aligned.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                states = (LocationSettingsStates) SafeParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
            }
        }
        // Throws if the read position is not exactly end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsResult(statuse, states);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsResult[i];
    }
}
