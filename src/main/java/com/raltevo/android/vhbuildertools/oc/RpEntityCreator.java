package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

public final class RpEntityCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new PublicKeyCredentialRpEntity[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    String firstString = null;
    String secondString = null;
    String thirdString = null;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Ids 2, 3 and 4 fill the three constructor strings in that order; id 1 and other ids are
      // not stored.
      switch (com.raltevo.android.vhbuildertools.ac.a.v(header)) {
        case 2:
          firstString = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        case 3:
          secondString = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        case 4:
          thirdString = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        default:
          com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
          break;
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // Any string whose id was absent is null, and a repeated id keeps its last value.
    return new PublicKeyCredentialRpEntity(firstString, secondString, thirdString);
  }
}
