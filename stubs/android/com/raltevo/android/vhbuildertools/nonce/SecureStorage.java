/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltatec.pingidsdkv2.types.NotificationProvider;

/** The one-time passcode's secret, time step and state, and the push settings, in the SDK's preferences. */
public class SecureStorage {
    private static final p0 INSTANCE = new p0();

    public static SecureStorage getInstance() {
        return INSTANCE;
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE);
    }

    public void setOtpSecret(Context context, String base32Secret) {
        prefs(context).edit().putString("totp_secret", base32Secret).apply();
    }

    public void setOtpTimeStep(Context context, int seconds) {
        prefs(context).edit().putInt("window_size", seconds).apply();
    }

    /** The server has seen a passcode made from the secret: passcodes may be handed out. */
    public void markOtpActivated(Context context) {
        prefs(context).edit().putBoolean("totp_state", true).apply();
    }

    public void clearOtpData(Context context) {
        prefs(context).edit().remove("totp_secret").remove("totp_state").remove("window_size").apply();
    }

    public void setNotificationProvider(Context context, NotificationProvider provider) {
        prefs(context).edit().putString("notification_provider", provider.name()).apply();
    }

    public NotificationProvider getNotificationProvider(Context context) {
        return NotificationProvider.valueOf(prefs(context).getString("notification_provider", NotificationProvider.FCM.name()));
    }
}
