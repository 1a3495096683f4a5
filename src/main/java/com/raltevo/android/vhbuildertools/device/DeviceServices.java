package com.raltevo.android.vhbuildertools.device;

import android.content.Context;

/**
 * The device's services for the recorder's job, one for the application.
 */
public final class DeviceServices {
    private static DeviceServices instance;
    public final Context context;

    private DeviceServices(Context context) {
        this.context = context;
    }

    public static synchronized DeviceServices getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceServices(context.getApplicationContext());
        }
        return instance;
    }
}
