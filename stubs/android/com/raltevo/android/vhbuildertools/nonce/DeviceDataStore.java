/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** What the device keeps of its pairing, in the SDK's preferences. */
public class DeviceDataStore {
    public static final Companion COMPANION = new Companion();

    final SharedPreferences prefs;

    DeviceDataStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE);
    }

    public static final class Companion {
        /** A view of the store (the preferences are the one copy). */
        public e1 getInstance(Context context) {
            return new e1(context);
        }
    }

    String get(String key) {
        return prefs.getString(key, null);
    }

    void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void deleteSdkVersionCache() {
        prefs.edit().remove("sdk_version").apply();
    }

    public void setPairingData(String dataCenter) {
        put("data_center", dataCenter);
    }

    public void setServerPublicKey(String key) {
        put("server_public_key", key);
    }

    public void setMobileDeviceId(String id) {
        put("mobile_device_id", id);
    }

    public void setMarketingName(String name) {
        put("marketing_name", name);
    }

    public void setInstalledApplicationId(String id) {
        put("installed_application_id", id);
    }

    public String getServerCacheTimestamp() {
        return get("server_cache_timestamp");
    }

    public void setServerCacheTimestamp(String timestamp) {
        put("server_cache_timestamp", timestamp);
    }

    public void setDeviceToken(String token) {
        put("push_token", token);
    }

    /** The install's fingerprint, made once. */
    public synchronized String getFingerprint() {
        if (get("fingerprint") == null) put("fingerprint", UUID.randomUUID().toString());
        return get("fingerprint");
    }
}
