/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.li;

import com.raltevo.android.vhbuildertools.nonce.AttestationManager;

/** {@link AttestationManager} under its minified name. */
public final class g extends AttestationManager {
    public static final AttestationManager.Companion e = COMPANION;

    public g() {
    }

    public g d() {
        return this;
    }

    public boolean b() {
        return isRunning();
    }

    public void k(PostureCallback callback) {
        requestPosture(callback);
    }
}
