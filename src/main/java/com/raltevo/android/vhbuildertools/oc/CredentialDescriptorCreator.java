package com.raltevo.android.vhbuildertools.oc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

public final class CredentialDescriptorCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new PublicKeyCredentialDescriptor[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.raltevo.android.vhbuildertools.ac.a.L(parcel);
    String str = null;
    byte[] bytes = null;
    ArrayList transports = null;
    while (parcel.dataPosition() < end) {
      int header = com.raltevo.android.vhbuildertools.ac.a.C(parcel);
      // Ids start at 2 here; id 1, like any id not listed, goes to the default call and is not
      // stored.
      switch (com.raltevo.android.vhbuildertools.ac.a.v(header)) {
        case 2:
          str = com.raltevo.android.vhbuildertools.ac.a.p(parcel, header);
          break;
        case 3:
          bytes = com.raltevo.android.vhbuildertools.ac.a.g(parcel, header);
          break;
        case 4:
          transports = com.raltevo.android.vhbuildertools.ac.a.t(parcel, header, Transport.CREATOR);
          break;
        default:
          com.raltevo.android.vhbuildertools.ac.a.K(parcel, header);
          break;
      }
    }
    com.raltevo.android.vhbuildertools.ac.a.u(parcel, end);
    // Ids 2, 3 and 4 fill the constructor arguments in order; a repeated id keeps its last value,
    // and an absent one leaves null.
    return new PublicKeyCredentialDescriptor(str, bytes, transports);
  }
}
