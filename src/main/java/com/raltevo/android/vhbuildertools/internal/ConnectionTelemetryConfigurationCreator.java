/*
 * Rebuilds a ConnectionTelemetryConfiguration from a SafeParcelable-encoded Parcel. It reads a
 * header that gives the object's end, then reads tagged fields in any order until that end,
 * keeping the last value seen for each id. It then passes all six values to the constructor.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class ConnectionTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: null for the object and the arrays,
        // false and 0 for the rest.
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        int[] fourthValues = null;
        int[] sixthValues = null;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        int fifthValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    rootTelemetryConfiguration = (RootTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    fourthValues = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    fifthValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    sixthValues = SafeParcelReader.createIntArray(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so parcels that carry extra fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, secondFlag, thirdFlag, fourthValues, fifthValue, sixthValues);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed as ConnectionTelemetryConfiguration[] so that Parcel can fill arrays of this type.
        return new ConnectionTelemetryConfiguration[i];
    }
}
