/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

/** {@link KeyRotationManager} under its minified name. */
public final class r extends KeyRotationManager {
    public static final KeyRotationManager.Companion h = COMPANION;

    r(Context context) {
        super(context);
    }

    public void c(String status) {
        handleKeyRotationStatus(status);
    }
}
