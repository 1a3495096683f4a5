/*
 * Forwards IGoogleCertificatesApi calls to a remote binder. Each method gets a request parcel from
 * obtainParcelWithToken and writes its arguments into it. It then sends the parcel with a fixed
 * transaction code through transactAndRead, reads the typed result from the reply and recycles the
 * reply parcel.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.raltevo.android.vhbuildertools.binder.ParcelCodec;
import com.raltevo.android.vhbuildertools.binder.RemoteProxy;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.zzp;
import com.google.android.gms.common.zzr;
import com.google.android.gms.common.zzt;

public final class GoogleCertificatesApiProxy extends RemoteProxy implements IGoogleCertificatesApi {
    GoogleCertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final zzr getCertificateInfo(zzp request) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelCodec.writeParcelable(obtainParcelWithToken, request);
        // Codes used are 5 for verifyCertificate, 6 for getCertificateInfo, 7 for
        // isCertificateCheckEnabled and 8 for getCertificateInfoForUid; the receiving side must
        // use the same codes.
        Parcel transactAndRead = transactAndRead(6, obtainParcelWithToken);
        zzr info = (zzr) ParcelCodec.readParcelable(transactAndRead, zzr.CREATOR);
        // The result is read before recycling, because a recycled parcel may be reused and its
        // data lost.
        transactAndRead.recycle();
        return info;
    }

    @Override
    public final zzr getCertificateInfoForUid(zzp request) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelCodec.writeParcelable(obtainParcelWithToken, request);
        // Uses the same request and reply format as getCertificateInfo; only the transaction code
        // differs.
        Parcel transactAndRead = transactAndRead(8, obtainParcelWithToken);
        zzr info = (zzr) ParcelCodec.readParcelable(transactAndRead, zzr.CREATOR);
        transactAndRead.recycle();
        return info;
    }

    @Override
    public final boolean isCertificateCheckEnabled() throws RemoteException {
        // Sends no arguments beyond what obtainParcelWithToken writes.
        Parcel transactAndRead = transactAndRead(7, obtainParcelWithToken());
        boolean enabled = ParcelCodec.readBoolean(transactAndRead);
        transactAndRead.recycle();
        return enabled;
    }

    @Override
    public final boolean verifyCertificate(zzt request, IObjectWrapper wrapper) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelCodec.writeParcelable(obtainParcelWithToken, request);
        // The request parcelable is written before the wrapper binder, which is the order the
        // receiver must read them in.
        ParcelCodec.writeBinder(obtainParcelWithToken, wrapper);
        Parcel transactAndRead = transactAndRead(5, obtainParcelWithToken);
        boolean verified = ParcelCodec.readBoolean(transactAndRead);
        transactAndRead.recycle();
        return verified;
    }
}
