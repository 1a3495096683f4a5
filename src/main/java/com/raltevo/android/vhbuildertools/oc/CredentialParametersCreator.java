/*
 * Decodes a PublicKeyCredentialParameters from a SafeParcel Parcel, taking the type string from id
 * 2 and the algorithm from id 3.
 */
package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class CredentialParametersCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new PublicKeyCredentialParameters[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // This stays null unless an id 2 field is present.
    String type = null;
    Integer algorithm = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // There is no case 1, so an id 1 field is skipped as unknown; with ids 1, 2 and 3 present,
      // only 2 and 3 are kept.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          type = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          // algorithm is an Integer, so it stays null rather than 0 when id 3 is absent.
          algorithm = SafeParcelReader.readIntegerObject(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails unless the reads end exactly at the object's end position.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PublicKeyCredentialParameters(type, algorithm);
  }
}
