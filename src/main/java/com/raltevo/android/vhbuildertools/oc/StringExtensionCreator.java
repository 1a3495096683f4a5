/*
 * Decodes a zzag from a SafeParcel Parcel, using field id 1 as its single string.
 */
package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzag[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // This stays null unless id 1 is present; a repeated id 1 keeps the last string.
    String str = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        str = SafeParcelReader.createString(parcel, header);
      }
    }
    // Fails if the reads did not stop exactly at end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzag(str);
  }
}
