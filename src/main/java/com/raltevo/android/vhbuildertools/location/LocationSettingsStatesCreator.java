package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.android.vhbuildertools.parcel.ParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsStatesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel stay false.
        boolean z = false;
        boolean z4 = false;
        boolean z6 = false;
        boolean z7 = false;
        boolean z8 = false;
        boolean z9 = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Constructor arguments follow field ids 1 to 6 in order, not the variable names: z,
            // z7, z8, z4, z6, z9.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    z7 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    z8 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    z4 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    z6 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    z9 = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped so parcels with extra fields still read.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsStates(z, z7, z8, z4, z6, z9);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsStates[i];
    }
}
