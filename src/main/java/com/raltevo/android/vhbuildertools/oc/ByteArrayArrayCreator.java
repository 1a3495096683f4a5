package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzak;

public final class ByteArrayArrayCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzak[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    byte[][] bytes = null;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Only id 1 fills bytes; other ids are not stored and the last id 1 wins.
      if (com.raltevo.android.vhbuildertools.ac.a.v(header) != 1) {
        com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
      } else {
        bytes = com.raltevo.android.vhbuildertools.ac.a.h(parcel, header);
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // bytes stays null, not empty, when no id 1 field was read.
    return new zzak(bytes);
  }
}
