package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzz;

public final class BoolExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzz[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    boolean value = false;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Only id 1 sets value; other ids are not stored, and the last id 1 wins.
      if (com.raltevo.android.vhbuildertools.ac.a.v(header) != 1) {
        com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
      } else {
        value = com.raltevo.android.vhbuildertools.ac.a.w(parcel, header);
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // value stays false when no id 1 field was read.
    return new zzz(value);
  }
}
