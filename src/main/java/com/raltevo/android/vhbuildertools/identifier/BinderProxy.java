/*
 * Base for binder client proxies: holds the remote binder and the interface token, creates request
 * parcels stamped with that token, and runs a transaction that hands back the reply.
 */
package com.raltevo.android.vhbuildertools.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    // The passed descriptor is ignored; the advertising id service token is always used.
    protected BinderProxy(IBinder binder, String descriptorName) {
        this.remote = binder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    /**
     * Always recycles the request parcel, so callers must not touch it afterwards; on success the
     * caller owns the reply and must recycle it. readException rethrows any exception the remote
     * side wrote into the reply, and on a RuntimeException the reply is recycled before
     * rethrowing.
     */
    protected final Parcel transactAndRead(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking call that waits for the reply.
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

}
