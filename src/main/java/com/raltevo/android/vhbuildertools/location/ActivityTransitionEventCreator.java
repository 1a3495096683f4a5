/*
 * Decodes an ActivityTransitionEvent from a safe-parcel encoded Parcel by reading tagged fields up
 * to the object's end offset, then building the event from them.
 */
package com.raltevo.android.vhbuildertools.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop, so bytes after this object remain for the next
        // reader.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long elapsedRealtimeNanos = 0;
        int activityType = 0;
        int transitionType = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(header);
            // Ids 1 and 2 are ints and id 3 is a long. The constructor takes them in id order even
            // though elapsedRealtimeNanos is declared first. Missing fields stay 0.
            if (v == 1) {
                activityType = SafeParcelReader.readInt(parcel, header);
            } else if (v == 2) {
                transitionType = SafeParcelReader.readInt(parcel, header);
            } else if (v != 3) {
                // Skipping by header size lets parcels carrying extra ids still decode. The known
                // fields are read regardless of their position in the stream.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                elapsedRealtimeNanos = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Throws if the read position overshot or fell short of end, which signals a malformed
        // parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransitionEvent(activityType, transitionType, elapsedRealtimeNanos);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionEvent[i];
    }
}
