/*
 * Turns a SafeParcel-encoded Parcel into a SavePasswordResult whose only input is the
 * PendingIntent stored under field id 1.
 */
package com.raltevo.android.vhbuildertools.ob;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;

public final class SavePasswordResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new SavePasswordResult[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Unknown ids are skipped by their encoded size, so extra fields leave decoding intact. A
      // missing id 1 yields null.
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
      }
    }
    // Fails if the position overran or fell short of end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new SavePasswordResult(pendingIntent);
  }
}
