/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

/** {@link DeviceDataStore} under its minified name. */
public final class e1 extends DeviceDataStore {
    public static final DeviceDataStore.Companion I = COMPANION;

    e1(Context context) {
        super(context);
    }

    /** Paired: the pairing gave this install its id and the server's key. */
    public boolean D() {
        return h() != null && C() != null;
    }

    public String C() {
        return get("server_public_key");
    }

    public String a() {
        return get("data_center");
    }

    public String h() {
        return get("installed_application_id");
    }

    public String v() {
        return get("mobile_device_id");
    }

    public String x() {
        return get("marketing_name");
    }

    public String z() {
        return get("push_token");
    }

    public void w(String token) {
        setDeviceToken(token);
    }

    public String r() {
        return get("metadata_hash");
    }

    public void o(String hash) {
        put("metadata_hash", hash);
    }

    public String t() {
        return getFingerprint();
    }

    public String l() {
        return j.keyId(this);
    }

    /** When the server last asked for its cache to be reset (epoch ms). */
    public void f(long resetAt) {
        prefs.edit().putLong("cache_reset_at", resetAt).apply();
    }
}
