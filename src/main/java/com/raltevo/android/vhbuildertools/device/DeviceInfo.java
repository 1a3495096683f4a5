package com.raltevo.android.vhbuildertools.device;

import android.os.Build;

/**
 * The device's model and OS version, as the device profile reports them.
 */
public abstract class DeviceInfo {
    public static final String DEVICE_TYPE = Build.MODEL;
    public static final String OS_VERSION = Build.VERSION.RELEASE;
}
