/*
 * Binder interface for reading the advertising id and the limit-ad-tracking setting from a remote
 * service.
 */
package com.raltevo.android.vhbuildertools.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdService extends IInterface {

    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean defaultValue) throws RemoteException;
}
