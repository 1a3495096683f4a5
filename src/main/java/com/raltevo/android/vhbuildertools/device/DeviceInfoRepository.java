/*
 * Gathers the app's label and version name from the package manager, and the OS release and device
 * model from Build, into one model DeviceInfo.
 */
package com.raltevo.android.vhbuildertools.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;


/**
 * Reads the app's label and version and the device's OS version and model.
 */
public abstract class DeviceInfoRepository {

    public static com.raltevo.android.vhbuildertools.model.DeviceInfo getDeviceInfo(Context context) {
        String appVersion = null;
        try {
            // If the package manager cannot find the app's own package, the exception is swallowed
            // and appVersion is passed on as null.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // String.valueOf turns the label CharSequence into a String.
        String appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        // Arguments go in the order app name, app version, OS release, model.
        return new com.raltevo.android.vhbuildertools.model.DeviceInfo(appName, appVersion, Build.VERSION.RELEASE, Build.MODEL);
    }
}
