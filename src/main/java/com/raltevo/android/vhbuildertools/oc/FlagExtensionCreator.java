/*
 * Rebuilds a zzad from a SafeParcel Parcel, with field id 1 holding its boolean.
 */
package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzad;

public final class FlagExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzad[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // The value is false unless id 1 is read; if id 1 repeats, the last one wins.
    boolean value = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        value = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    // Checks that decoding consumed exactly up to end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzad(value);
  }
}
