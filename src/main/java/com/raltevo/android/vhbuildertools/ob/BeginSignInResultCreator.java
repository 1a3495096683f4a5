package com.raltevo.android.vhbuildertools.ob;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

public final class BeginSignInResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new BeginSignInResult[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Only field id 1 is stored; every other id goes to the non-storing branch, and a repeated
      // id 1 keeps its last value.
      if (com.raltevo.android.vhbuildertools.ac.a.v(header) != 1) {
        com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
      } else {
        pendingIntent = (PendingIntent) com.raltevo.android.vhbuildertools.ac.a.o(parcel, header, PendingIntent.CREATOR);
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // pendingIntent stays null when no id 1 field was read.
    return new BeginSignInResult(pendingIntent);
  }
}
