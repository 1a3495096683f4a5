/*
 * Holds the application context and version name that other collectors need, rejects null for both
 * at construction, and resolves a device id from PreferenceStore on first request, keeping it in
 * memory afterwards.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;

import androidx.annotation.NonNull;

public class SdkConfig {
    private final String appId;
    private final String clientKey;
    @NonNull
    private final Context appContext;
    @NonNull
    private final String versionName;
    private final String tenantId;
    private String cachedDeviceId;

    public SdkConfig(@NonNull Context appContext, String appId, @NonNull String versionName, String clientKey, String tenantId) {
        if (appContext == null) {
            throw new NullPointerException("appContext is marked non-null but is null");
        } else if (versionName == null) {
            throw new NullPointerException("versionName is marked non-null but is null");
        } else {
            this.appContext = appContext;
            this.appId = appId;
            this.versionName = versionName;
            this.clientKey = clientKey;
            this.tenantId = tenantId;
        }
    }

    @NonNull
    public Context getAppContext() {
        return this.appContext;
    }

    public String getDeviceId() {
        // The lock is on the class, so every instance shares it and only one thread resolves an id
        // at a time.
        synchronized(SdkConfig.class) {
            if (cachedDeviceId == null) {
                try {
                    PreferenceStore preferenceStore = new PreferenceStore(appContext);
                    // If the store returns null the field stays null and storage is read again on
                    // the next call.
                    cachedDeviceId = preferenceStore.getDeviceId();
                } catch (Exception e) {
                    // If storage throws, a fresh id is generated and kept in this instance only;
                    // this method does not write it back.
                    cachedDeviceId = SignalsUtil.generateId();
                    Logger2.logError(e, "failed to get deviceId from storage");
                }
            }

            return cachedDeviceId;
        }

    }

    @NonNull
    public String getVersionName() {
        return this.versionName;
    }
}
