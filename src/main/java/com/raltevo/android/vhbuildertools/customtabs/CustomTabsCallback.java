/*
 * Defines the callback side of the Custom Tabs binder protocol, through which a service reports
 * that a message channel is ready and posts messages. Stub is the local endpoint: it unpacks
 * incoming transactions and dispatches them to its own abstract methods. asInterface returns the
 * local object when the binder lives in this process and otherwise wraps it in Proxy, which writes
 * each call into a parcel. Both sides must agree on the descriptor string, the transaction codes
 * and the argument order, or the receiving side's enforceInterface or reads fail.
 */
package com.raltevo.android.vhbuildertools.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for callbacks sent by a Custom Tabs service.
 */
public interface CustomTabsCallback extends IInterface {

    void onPostMessage(String message, Bundle extras) throws RemoteException;

    void onMessageChannelReady(Bundle extras) throws RemoteException;

    /**
     * Binder stub; {@link #asInterface(IBinder)} wraps a remote binder in a proxy.
     */
    public abstract class Stub extends Binder implements CustomTabsCallback {

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // finds it in the same process and no proxy is built.
            this.attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads each call's arguments in the order Proxy writes them, under its codes 4 and 5.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle extras;
            switch (code) {
                // For this code the stub replies with the descriptor string only and reads no
                // arguments.
                case 1598968902:
                    reply.writeString("android.support.customtabs.ICustomTabsCallback");
                    return true;
                case 4:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    // An int flag precedes each optional Bundle. A nonzero flag means a Bundle
                    // follows; zero means null was sent and nothing follows, matching how Proxy
                    // writes it.
                    extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onMessageChannelReady(extras);
                    // Writes an empty exception header, so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String message = data.readString();
                    extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onPostMessage(message, extras);
                    reply.writeNoException();
                    return true;
                default:
                    // Codes not handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static CustomTabsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            final IInterface iin = binder.queryLocalInterface("android.support.customtabs.ICustomTabsCallback");
            if (iin != null && iin instanceof CustomTabsCallback) {
                return (CustomTabsCallback) iin;
            }

            // A binder from another process has no local interface, so calls go through a Proxy
            // that marshals them.
            return new Proxy(binder);
        }

        private static class Proxy implements CustomTabsCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onMessageChannelReady(Bundle extras) throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in finally, including on
                // early return or when transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
                    if ((extras != null)) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call that waits for the remote onTransact to
                    // finish.
                    boolean _status = mRemote.transact(4,
                            _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if sDefaultImpl is set, the call goes to that object locally
                    // instead.
                    if (!_status && CustomTabsCallback.Stub.getDefaultImpl() != null) {
                        CustomTabsCallback.Stub.getDefaultImpl().onMessageChannelReady(extras);
                        return;
                    }
                    // Rethrows any exception the remote stub wrote into the reply header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPostMessage(String message, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
                    // The message is written before the Bundle flag, the order Stub reads for code
                    // 5.
                    _data.writeString(message);
                    if ((extras != null)) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(5,
                            _data, _reply, 0);
                    if (!_status && CustomTabsCallback.Stub.getDefaultImpl() != null) {
                        CustomTabsCallback.Stub.getDefaultImpl().onPostMessage(message, extras);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Fallback used by the proxy methods when transact reports the code unhandled; it is
             * null until assigned.
             */
            public static CustomTabsCallback sDefaultImpl;
        }

        public static CustomTabsCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

}
