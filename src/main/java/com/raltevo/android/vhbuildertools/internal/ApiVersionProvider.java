package com.raltevo.android.vhbuildertools.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.raltevo.android.vhbuildertools.dynamic.ObjectHandle;

/**
 * Both calls may cross a process boundary and can throw RemoteException.
 */
public interface ApiVersionProvider extends IInterface {
    ObjectHandle getObjectWrapper() throws RemoteException;

    int getVersion() throws RemoteException;
}
