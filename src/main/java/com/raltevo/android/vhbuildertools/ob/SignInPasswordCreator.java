/*
 * Builds a SignInPassword from a SafeParcel-encoded Parcel, reading id 1 as the id string and id 2
 * as the password string.
 */
package com.raltevo.android.vhbuildertools.ob;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;

public final class SignInPasswordCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new SignInPassword[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String id = null;
    String password = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Either string stays null when its id is absent. With only id 2 present, the result has a
      // null id and the decoded password.
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          id = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          password = SafeParcelReader.createString(parcel, header);
          break;
        // Other ids are skipped so the reader stays on field boundaries.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails unless decoding stopped exactly at end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new SignInPassword(id, password);
  }
}
