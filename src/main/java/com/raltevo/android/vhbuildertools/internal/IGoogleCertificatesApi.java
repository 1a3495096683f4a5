/*
 * Declares the certificate Binder calls that GoogleCertificatesApiProxy implements: two zzr
 * lookups from a zzp request, a check-enabled flag, and a boolean verification of a zzt request
 * with an object wrapper. Every call may throw RemoteException.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.zzp;
import com.google.android.gms.common.zzr;
import com.google.android.gms.common.zzt;

public interface IGoogleCertificatesApi extends IInterface {
    zzr getCertificateInfo(zzp request) throws RemoteException;

    zzr getCertificateInfoForUid(zzp request) throws RemoteException;

    boolean isCertificateCheckEnabled() throws RemoteException;

    boolean verifyCertificate(zzt request, IObjectWrapper wrapper) throws RemoteException;
}
