package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzad;

public final class FlagExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzad[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    boolean value = false;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Only field id 1 is kept; a later id 1 replaces an earlier one.
      if (com.raltevo.android.vhbuildertools.ac.a.v(header) != 1) {
        com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
      } else {
        value = com.raltevo.android.vhbuildertools.ac.a.w(parcel, header);
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // An absent id 1 leaves value false, the same as a written false.
    return new zzad(value);
  }
}
