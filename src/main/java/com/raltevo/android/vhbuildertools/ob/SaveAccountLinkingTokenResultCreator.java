package com.raltevo.android.vhbuildertools.ob;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;

public final class SaveAccountLinkingTokenResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new SaveAccountLinkingTokenResult[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Only id 1 is kept; other ids take the first branch and are not stored, and a later id 1
      // overwrites an earlier one.
      if (com.raltevo.android.vhbuildertools.ac.a.v(header) != 1) {
        com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
      } else {
        pendingIntent = (PendingIntent) com.raltevo.android.vhbuildertools.ac.a.o(parcel, header, PendingIntent.CREATOR);
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // Built with null when the parcel held no id 1 field.
    return new SaveAccountLinkingTokenResult(pendingIntent);
  }
}
