/*
 * Declares three Binder callbacks, each with an int: two post-init forms that take a binder plus a
 * Bundle or a zzj value, and a status event with a Bundle.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzj;

public interface IGmsCallbacks extends IInterface {
    public void onPostInitComplete(int code, IBinder binder, Bundle bundle);

    public void onPostInitCompleteWithConfig(int code, IBinder binder, zzj info);

    public void onStatusEvent(int code, Bundle bundle);
}
