/*
 * Rebuilds a RootTelemetryConfiguration from a SafeParcelable-encoded Parcel, reading tagged
 * fields in any order until the object's end and passing them to the constructor.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields default to 0 or false.
        int firstValue = 0;
        int fourthValue = 0;
        int fifthValue = 0;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Ids map to arguments as 1 int, 2 and 3 boolean, 4 and 5 int; a repeated id keeps its
            // last value.
            if (fieldId == 1) {
                firstValue = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            // Any other id is skipped, so extra fields do not break decoding.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            fifthValue = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        fourthValue = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                secondFlag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RootTelemetryConfiguration(firstValue, secondFlag, thirdFlag, fourthValue, fifthValue);
    }

    @Override
    public final Object[] newArray(int i) {
        // The typed array lets Parcel build RootTelemetryConfiguration[] values.
        return new RootTelemetryConfiguration[i];
    }
}
