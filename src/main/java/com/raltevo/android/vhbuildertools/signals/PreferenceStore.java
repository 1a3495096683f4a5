/*
 * Reads and writes a few values in one named preference file through PrefsStore: a device id that
 * is created once and then kept, and a token saved together with its refresh timestamp.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;

public class PreferenceStore {

    private final Context context;

    public PreferenceStore(Context context) {
        if (context == null) {
            throw new NullPointerException("context is marked non-null but is null");
        }
        this.context = context;
    }

    public long getPongRefreshTimestamp(long defaultValue) {
        return PrefsStore.getLong(this.context, "com.teltatec.signalssdk.sharedpreference", "shared_pref_pong_refresh_ts", defaultValue);
    }

    /**
     * When no id is stored, one is generated with SignalsUtil.generateId and saved, so later calls
     * return the same id for as long as the stored value remains.
     */
    public String getDeviceId() {
        String deviceIdKey = "shared_pref_device_id_key";
        String deviceId = PrefsStore.getString(this.context, "com.teltatec.signalssdk.sharedpreference", deviceIdKey, null);
        if (deviceId == null) {
            deviceId = SignalsUtil.generateId();
            PrefsStore.putString(this.context, "com.teltatec.signalssdk.sharedpreference", deviceIdKey, deviceId);
        }
        return deviceId;
    }

    /**
     * The token and the timestamp are written by two separate puts, token first.
     */
    public void savePong(String token, long timestamp) {
        PrefsStore.putString(this.context, "com.teltatec.signalssdk.sharedpreference", "shared_pref_pong_token_key", token);
        PrefsStore.putLong(this.context, "com.teltatec.signalssdk.sharedpreference", "shared_pref_pong_refresh_ts", timestamp);
    }

    public String getPongToken() {
        return PrefsStore.getString(this.context, "com.teltatec.signalssdk.sharedpreference", "shared_pref_pong_token_key", null);
    }
}
