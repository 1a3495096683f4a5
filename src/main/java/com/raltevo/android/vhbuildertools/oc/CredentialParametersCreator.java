package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class CredentialParametersCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new PublicKeyCredentialParameters[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    String str = null;
    Integer num = null;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Ids 2 and 3 are read; id 1 and any other id go to the default call.
      switch (com.raltevo.android.vhbuildertools.ac.a.v(header)) {
        case 2:
          str = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        case 3:
          // num is an Integer, so it stays null rather than 0 when id 3 is absent.
          num = com.raltevo.android.vhbuildertools.ac.a.F(parcel, header);
          break;
        default:
          com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
          break;
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    return new PublicKeyCredentialParameters(str, num);
  }
}
