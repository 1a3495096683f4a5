/*
 * Creates a GoogleThirdPartyPaymentExtension from a SafeParcel Parcel, taking its one boolean from
 * field id 1.
 */
package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;

public final class PaymentExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new GoogleThirdPartyPaymentExtension[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // The value is false when id 1 is missing, the same as an explicit false.
    boolean value = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Any id other than 1 is skipped by its encoded length.
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        value = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    // Fails if the position does not land exactly on end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new GoogleThirdPartyPaymentExtension(value);
  }
}
