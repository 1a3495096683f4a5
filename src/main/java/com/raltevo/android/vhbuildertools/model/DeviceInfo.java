/*
 * Holds four app and device strings, set once by the constructor and read back through getters.
 * Nothing here checks them for null or empty values.
 */
package com.raltevo.android.vhbuildertools.model;

/**
 * The app and device facts that the session recorder's user agent names.
 */
public class DeviceInfo {
    private final String appName;
    private final String appVersion;
    private final String osVersion;
    private final String deviceModel;

    /**
     * Argument order matters: all four are Strings, so swapping two of them still compiles.
     */
    public DeviceInfo(String appName, String appVersion, String osVersion, String deviceModel) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }
}
