/*
 * Client side of the advertising-id binder interface: each call builds a request carrying the
 * interface token, sends it with a fixed transaction code through the base class, reads the reply
 * and recycles it.
 */
package com.raltevo.android.vhbuildertools.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdProxy extends BinderProxy implements AdIdService {

    AdIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // Transaction code 1 returns the id as a string; the reply is recycled here because
        // transactAndRead leaves it to the caller.
        Parcel reply = transactAndRead(1, newRequestParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean defaultValue) throws RemoteException {
        Parcel request = newRequestParcel();
        // The request always carries true as its argument, whatever defaultValue is passed.
        ParcelHelper.writeBoolean(request, true);
        Parcel reply = transactAndRead(2, request);
        boolean limitAdTracking = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return limitAdTracking;
    }

}
