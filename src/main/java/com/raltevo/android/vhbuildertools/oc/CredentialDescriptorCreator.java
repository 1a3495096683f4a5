/*
 * Decodes a PublicKeyCredentialDescriptor from a SafeParcel Parcel. Ids 2, 3 and 4 fill the type
 * string, the id bytes and a Transport list, and any missing field stays null.
 */
package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

public final class CredentialDescriptorCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new PublicKeyCredentialDescriptor[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String type = null;
    byte[] id = null;
    ArrayList transports = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Numbering starts at 2, so a field with id 1 goes to the default branch and is skipped like
      // any unknown id.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          type = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          id = SafeParcelReader.createByteArray(parcel, header);
          break;
        case 4:
          // Transport.CREATOR builds each list element, so this yields an ArrayList of Transport
          // values.
          transports = SafeParcelReader.createTypedList(parcel, header, Transport.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails if the loop did not stop exactly at end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PublicKeyCredentialDescriptor(type, id, transports);
  }
}
