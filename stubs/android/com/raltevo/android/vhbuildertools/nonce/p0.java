/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

import com.teltatec.pingidsdkv2.types.NotificationProvider;

/** {@link SecureStorage} under its minified name. */
public final class p0 extends SecureStorage {
    p0() {
    }

    public static p0 a() {
        return (p0) getInstance();
    }

    public static NotificationProvider o(Context context) {
        return a().getNotificationProvider(context);
    }

    public static void e(Context context, NotificationProvider provider) {
        a().setNotificationProvider(context, provider);
    }

    public static void g(Context context, boolean allow) {
        prefs(context).edit().putBoolean("allow_notifications", allow).apply();
    }

    public void i(Context context, int seconds) {
        setOtpTimeStep(context, seconds);
    }

    public void k(Context context, String base32Secret) {
        setOtpSecret(context, base32Secret);
    }

    public void p(Context context) {
        markOtpActivated(context);
    }
}
