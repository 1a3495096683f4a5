package com.raltevo.android.vhbuildertools.ob;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;

public final class SignInPasswordCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new SignInPassword[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    String firstString = null;
    String secondString = null;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Ids 1 and 2 fill the two constructor strings in that order; a repeated id keeps its last
      // value.
      switch (com.raltevo.android.vhbuildertools.ac.a.v(header)) {
        case 1:
          firstString = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        case 2:
          secondString = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        // Other ids go to the default call and are not stored.
        default:
          com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
          break;
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // Either string is null if its id was absent.
    return new SignInPassword(firstString, secondString);
  }
}
