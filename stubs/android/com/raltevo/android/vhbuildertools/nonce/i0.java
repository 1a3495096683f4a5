/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

/** When device attestation runs. */
public final class i0 {
    private i0() {
    }

    /** Attestation needs Play Integrity, which this host doesn't have. */
    public static boolean a(Context context) {
        return false;
    }

    /** The server holds no posture of this device yet. */
    public static boolean b(Context context) {
        return StringUtil.isEmpty(DeviceDataStore.COMPANION.getInstance(context).getServerCacheTimestamp());
    }
}
