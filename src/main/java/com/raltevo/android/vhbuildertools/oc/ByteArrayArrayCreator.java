/*
 * Recreates a zzal from a SafeParcel Parcel; field id 1 supplies a two-dimensional byte array.
 */
package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzal;

public final class ByteArrayArrayCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzal[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Without an id 1 field this stays null and is passed to the constructor as null.
    byte[][] bytes = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        // Reads an array of byte arrays from the payload, each inner array with its own length.
        bytes = SafeParcelReader.createByteArrayArray(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzal(bytes);
  }
}
