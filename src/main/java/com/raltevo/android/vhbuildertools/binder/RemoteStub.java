/*
 * Server side of a binder interface. The constructor registers this object under a descriptor,
 * onTransact screens each incoming call, and subclasses handle their codes by overriding
 * dispatchTransaction.
 */
package com.raltevo.android.vhbuildertools.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * The default handles nothing, and returning false tells the binder that the code was not
     * recognized.
     */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to the system first; user codes must carry our interface token.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // When the base Binder handles a system code, dispatch is skipped.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's token does not match this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
