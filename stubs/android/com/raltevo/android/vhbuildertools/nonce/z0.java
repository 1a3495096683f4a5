/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

public final class z0 {
    private z0() {
    }

    public static PairingKey a(String key) {
        return PairingKey.parse(key);
    }

    /** The install's fingerprint. */
    public static String b(Context context) {
        return DeviceDataStore.COMPANION.getInstance(context).getFingerprint();
    }
}
