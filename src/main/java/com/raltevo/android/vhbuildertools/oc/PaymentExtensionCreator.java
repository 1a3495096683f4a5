package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;

public final class PaymentExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new GoogleThirdPartyPaymentExtension[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    boolean value = false;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Field id 1 alone is stored; all other ids take the non-storing branch, and the last id 1
      // read wins.
      if (com.raltevo.android.vhbuildertools.ac.a.v(header) != 1) {
        com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
      } else {
        value = com.raltevo.android.vhbuildertools.ac.a.w(parcel, header);
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // A missing id 1 yields false, which cannot be told apart from a written false.
    return new GoogleThirdPartyPaymentExtension(value);
  }
}
