/*
 * Declares a Binder interface that returns a remote object wrapper and an integer version, either
 * of which may throw RemoteException.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ApiVersionProvider extends IInterface {
    IObjectWrapper getObjectWrapper() throws RemoteException;

    int getVersion() throws RemoteException;
}
