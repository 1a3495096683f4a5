/*
 * Decodes a SaveAccountLinkingTokenResult from a Parcel using the SafeParcel reader, taking field
 * id 1 as a PendingIntent and ignoring all other ids.
 */
package com.raltevo.android.vhbuildertools.ob;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;

public final class SaveAccountLinkingTokenResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new SaveAccountLinkingTokenResult[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // When id 1 repeats, the later PendingIntent replaces the earlier one. When it is missing,
      // null is passed to the constructor.
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
      }
    }
    // Confirms the loop consumed the object exactly up to end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new SaveAccountLinkingTokenResult(pendingIntent);
  }
}
