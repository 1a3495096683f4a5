/*
 * Turns a raw binder into the advertising-id interface.
 */
package com.raltevo.android.vhbuildertools.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class Stub extends StubBase implements AdIdService {

    /**
     * A null binder gives null; an implementation registered locally under the token is returned
     * directly, otherwise the binder is wrapped in an AdIdProxy that sends transactions.
     */
    public static AdIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localInterface instanceof AdIdService) {
            return (AdIdService) localInterface;
        }
        return new AdIdProxy(binder);
    }
}
