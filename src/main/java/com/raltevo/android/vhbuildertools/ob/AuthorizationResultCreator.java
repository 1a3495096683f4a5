/*
 * Rebuilds an AuthorizationResult from a Parcel in the SafeParcel layout. Field headers are read
 * until the position reaches the object's end, and each one is dispatched by id into one of six
 * locals, which then become the constructor arguments. Any field the parcel lacks stays null.
 */
package com.raltevo.android.vhbuildertools.ob;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;

public final class AuthorizationResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    // The array holds i null slots for the Parcel framework to fill.
    return new AuthorizationResult[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The returned end is the absolute position where this object's data stops, and it bounds the
    // loop below.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String serverAuthCode = null;
    String accessToken = null;
    String idToken = null;
    ArrayList grantedScopes = null;
    GoogleSignInAccount googleSignInAccount = null;
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Each id only assigns, so if an id appears twice the later value wins.
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          serverAuthCode = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          accessToken = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          idToken = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          grantedScopes = SafeParcelReader.createStringList(parcel, header);
          break;
        case 5:
          googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header,
              GoogleSignInAccount.CREATOR);
          break;
        case 6:
          pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header,
              PendingIntent.CREATOR);
          break;
        // Skipping the field's payload keeps the next readHeader aligned on a header.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails unless reading stopped exactly at end, for example when a field's length ran past the
    // object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new AuthorizationResult(serverAuthCode, accessToken, idToken, grantedScopes, googleSignInAccount, pendingIntent);
  }
}
