/*
 * Receives IGmsCallbacks calls over Binder and dispatches each transaction code to the matching
 * abstract callback, which subclasses implement.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.raltevo.android.vhbuildertools.binder.ParcelCodec;
import com.raltevo.android.vhbuildertools.binder.RemoteStub;
import com.google.android.gms.common.internal.zzj;

public abstract class GmsCallbacksStub extends RemoteStub implements IGmsCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            int value = data.readInt();
            IBinder binder = data.readStrongBinder();
            Bundle bundle = (Bundle) ParcelCodec.readParcelable(data, Bundle.CREATOR);
            // Checks that the request parcel was fully consumed before the callback runs.
            ParcelCodec.checkFullyRead(data);
            onPostInitComplete(value, binder, bundle);
        } else if (code == 2) {
            int value = data.readInt();
            Bundle bundle = (Bundle) ParcelCodec.readParcelable(data, Bundle.CREATOR);
            ParcelCodec.checkFullyRead(data);
            onStatusEvent(value, bundle);
        } else if (code != 3) {
            // Codes other than 1, 2 and 3 return false without writing a reply.
            return false;
        } else {
            int value = data.readInt();
            IBinder binder = data.readStrongBinder();
            zzj info = (zzj) ParcelCodec.readParcelable(data, zzj.CREATOR);
            ParcelCodec.checkFullyRead(data);
            onPostInitCompleteWithConfig(value, binder, info);
        }
        // Marks the reply as successful for every handled code.
        reply.writeNoException();
        return true;
    }
}
