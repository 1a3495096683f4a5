/*
 * Reads the app's manifest meta-data lazily on first use and caches the Play services version it
 * declares. One lock guards the read, so concurrent first calls load it only once.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

public abstract class MetadataReader {
    private static int gmsVersion;
    private static String appId = null;
    private static boolean initialized = false;
    private static final Object lock = new Object();

    public static int getGmsVersion(Context context) {
        loadMetadata(context);
        return gmsVersion;
    }

    // Reads the application meta-data only once.
    private static void loadMetadata(Context context) {
        synchronized (lock) {
            if (!initialized) {
                // Set before the lookup, so a missing package or absent meta-data is never retried
                // and gmsVersion stays 0.
                initialized = true;
                String packageName = context.getPackageName();
                PackageManagerWrapper packageManager = Wrappers.packageManager(context);
                try {
                    // 128 is PackageManager.GET_META_DATA; without it metaData is not filled in.
                    BaseBundle metaData = packageManager.getApplicationInfo(packageName, 128).metaData;
                    if (metaData == null) {
                        return;
                    }
                    appId = metaData.getString("com.google.app.id");
                    // Bundle.getInt returns 0 when the key is missing.
                    gmsVersion = metaData.getInt("com.google.android.gms.version");
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
    }
}
