/*
 * Reads a zzz from a SafeParcel-encoded Parcel, taking its single boolean from field id 1.
 */
package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzz;

public final class BoolExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzz[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // This stays false when id 1 is absent; a repeated id 1 keeps the last value.
    boolean value = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        value = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    // Fails unless reading ended exactly at the object's end position.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzz(value);
  }
}
