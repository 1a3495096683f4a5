/*
 * Base for local implementations of IGoogleCertificatesApi, and the place where a raw binder is
 * turned into that interface.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.raltevo.android.vhbuildertools.binder.RemoteStub;

public abstract class GoogleCertificatesApiStub extends RemoteStub implements IGoogleCertificatesApi {
    protected GoogleCertificatesApiStub() {
        super((String) null);
    }

    public static IGoogleCertificatesApi asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder from the same process yields its local object directly, with no marshalling;
        // any other binder is wrapped in a GoogleCertificatesApiProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof IGoogleCertificatesApi) {
            return (IGoogleCertificatesApi) queryLocalInterface;
        }
        return new GoogleCertificatesApiProxy(iBinder);
    }
}
