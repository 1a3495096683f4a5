package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzab;

public final class LongExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzab[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    long value = 0;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Id 1 is the only stored field; others go to the first branch, and a repeated id 1
      // overwrites.
      if (com.raltevo.android.vhbuildertools.ac.a.v(header) != 1) {
        com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
      } else {
        value = com.raltevo.android.vhbuildertools.ac.a.G(parcel, header);
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // Defaults to 0 when id 1 is absent.
    return new zzab(value);
  }
}
