/*
 * Rebuilds a zzab from a SafeParcel-encoded Parcel, reading the long stored under field id 1.
 */
package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzab;

public final class LongExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzab[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // This stays 0 when id 1 is absent, so a missing field and a stored 0 produce the same object.
    long value = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        value = SafeParcelReader.readLong(parcel, header);
      }
    }
    // Fails unless reading stopped exactly at end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzab(value);
  }
}
