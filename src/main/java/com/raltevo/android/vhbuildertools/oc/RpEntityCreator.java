/*
 * Decodes a PublicKeyCredentialRpEntity from a SafeParcel Parcel, reading ids 2, 3 and 4 as the
 * id, name and icon strings.
 */
package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

public final class RpEntityCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new PublicKeyCredentialRpEntity[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Each string stays null when its id is absent. With only id 3 present, the entity gets a name
    // and a null id and icon.
    String id = null;
    String name = null;
    String icon = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // There is no case 1, so an id 1 field is skipped along with any other unknown id.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          id = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          name = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          icon = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails unless decoding ended exactly at end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PublicKeyCredentialRpEntity(id, name, icon);
  }
}
