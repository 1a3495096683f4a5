/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

/** Renews the device's key pair when the server asks for a key rotation. */
public class KeyRotationManager {
    public static final Companion COMPANION = new Companion();
    final e1 store;

    KeyRotationManager(Context context) {
        store = DeviceDataStore.COMPANION.getInstance(context);
    }

    public static final class Companion {
        public r getInstance(Context context) {
            return new r(context);
        }
    }

    public void handleKeyRotationStatus(String status) {
        if (m.REQUIRED.a().equalsIgnoreCase(status) || m.NOT_COMPLETED.a().equalsIgnoreCase(status)) {
            j.renew(store);
        }
    }
}
