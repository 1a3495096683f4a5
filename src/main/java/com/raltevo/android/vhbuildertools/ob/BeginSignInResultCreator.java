/*
 * Creates a BeginSignInResult from a SafeParcel-encoded Parcel, keeping only field id 1 as its
 * PendingIntent.
 */
package com.raltevo.android.vhbuildertools.ob;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

public final class BeginSignInResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new BeginSignInResult[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Every id other than 1 is skipped past its payload. If id 1 never appears, the result is
      // built with a null PendingIntent.
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
      }
    }
    // Fails unless the reads end exactly at the object's end position.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new BeginSignInResult(pendingIntent);
  }
}
