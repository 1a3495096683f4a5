package com.raltevo.android.vhbuildertools.signals;

/**
 * The line logged once the SDK is ready: when, which app and SDK build, and which device.
 */
public class StatusReport {
    private final long timestamp;
    private final String versionName;
    private final String buildInfo;
    private final String deviceId;

    public StatusReport(long timestamp, String versionName, String buildInfo, String deviceId) {
        this.timestamp = timestamp;
        this.versionName = versionName;
        this.buildInfo = buildInfo;
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "StatusReport{timestamp=" + timestamp + ", versionName=" + versionName + ", buildInfo=" + buildInfo
                + ", deviceId=" + deviceId + '}';
    }
}
