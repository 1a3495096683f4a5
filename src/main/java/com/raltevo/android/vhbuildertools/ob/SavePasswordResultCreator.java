package com.raltevo.android.vhbuildertools.ob;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;

public final class SavePasswordResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new SavePasswordResult[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Id 1 is the only field stored; others go to the first branch, and the last id 1 read wins.
      if (com.raltevo.android.vhbuildertools.ac.a.v(header) != 1) {
        com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
      } else {
        pendingIntent = (PendingIntent) com.raltevo.android.vhbuildertools.ac.a.o(parcel, header, PendingIntent.CREATOR);
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // The result carries null if id 1 never appeared before end.
    return new SavePasswordResult(pendingIntent);
  }
}
