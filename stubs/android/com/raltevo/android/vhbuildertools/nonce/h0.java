/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

public final class h0 {
    private h0() {
    }

    /** Notes when the logs were last sent. */
    public static void a(Context context) {
        SecureStorage.prefs(context).edit().putLong("logs_sent_at", System.currentTimeMillis()).apply();
    }
}
