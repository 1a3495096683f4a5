package com.raltevo.android.vhbuildertools.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.raltevo.android.vhbuildertools.dynamic.ObjectHandle;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

/**
 * Every method is a remote call that can throw RemoteException; the proxy gives each one its own
 * transaction code.
 */
public interface IGoogleCertificatesApi extends IInterface {
    zzq getCertificateInfo(zzo request) throws RemoteException;

    zzq getCertificateInfoForUid(zzo request) throws RemoteException;

    boolean isCertificateCheckEnabled() throws RemoteException;

    boolean verifyCertificate(zzs request, ObjectHandle wrapper) throws RemoteException;
}
