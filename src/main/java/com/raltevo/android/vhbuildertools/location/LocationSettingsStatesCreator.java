/*
 * Decodes a LocationSettingsStates from a safe-parcel encoded Parcel. It reads six boolean flags
 * by field id up to the object's end offset, then builds the object with them.
 */
package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsStatesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Local declaration order differs from id order. Each flag defaults to false when its id
        // is absent.
        boolean gpsUsable = false;
        boolean gpsPresent = false;
        boolean networkLocationPresent = false;
        boolean networkLocationUsable = false;
        boolean bleUsable = false;
        boolean blePresent = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Constructor arguments follow field ids 1 to 6 in order.
            switch (SafeParcelReader.getFieldId(header)) {
                // Ids 1 to 3 set the usable flags for gps, network location and BLE, and ids 4 to
                // 6 set the matching present flags. For example, a parcel holding only id 4 as
                // true yields gpsPresent true and the other five false.
                case 1:
                    gpsUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    networkLocationUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    bleUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    gpsPresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    networkLocationPresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    blePresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Any id outside 1 to 6 is skipped by its header size, so newer parcels with
                    // extra fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly end, which marks a malformed or truncated
        // parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsStates(gpsUsable, networkLocationUsable, bleUsable, gpsPresent, networkLocationPresent, blePresent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsStates[i];
    }
}
