package com.raltevo.android.vhbuildertools.ob;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;

public final class AuthorizationResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new AuthorizationResult[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Fields are read until the parcel position reaches end; any field id missing from the parcel
    // leaves its value null in the result.
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    String firstString = null;
    String secondString = null;
    String thirdString = null;
    ArrayList stringList = null;
    GoogleSignInAccount googleSignInAccount = null;
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Ids 1 to 6 map to the constructor arguments in order; a repeated id overwrites the earlier
      // value.
      switch (com.raltevo.android.vhbuildertools.ac.a.v(header)) {
        case 1:
          firstString = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        case 2:
          secondString = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        case 3:
          thirdString = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        case 4:
          stringList = com.raltevo.android.vhbuildertools.ac.a.r(parcel, header);
          break;
        case 5:
          googleSignInAccount = (GoogleSignInAccount) com.raltevo.android.vhbuildertools.ac.a.o(parcel, header,
              GoogleSignInAccount.CREATOR);
          break;
        case 6:
          pendingIntent = (PendingIntent) com.raltevo.android.vhbuildertools.ac.a.o(parcel, header,
              PendingIntent.CREATOR);
          break;
        // Any other id is handed to the default call and not stored.
        default:
          com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
          break;
      }
    }
    // Runs only after the loop, once the position has reached end.
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    return new AuthorizationResult(firstString, secondString, thirdString, stringList, googleSignInAccount, pendingIntent);
  }
}
