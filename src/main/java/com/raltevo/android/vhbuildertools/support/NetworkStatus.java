/*
 * Holds one process-wide flag that refresh overwrites from the active network; readers see the
 * last refreshed value, not a live one.
 */
package com.raltevo.android.vhbuildertools.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online, as last refreshed from the connectivity service.
 */
public final class NetworkStatus {
    public static volatile boolean connected;

    private NetworkStatus() {
    }

    public static void refresh(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Without a connectivity service or an active network, the flag becomes false.
        connected = info != null && info.isConnected();
    }
}
