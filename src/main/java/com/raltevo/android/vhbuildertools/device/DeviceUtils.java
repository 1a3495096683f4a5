package com.raltevo.android.vhbuildertools.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The device's display, as the session recorder measures screens against it.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : null;
    }
}
