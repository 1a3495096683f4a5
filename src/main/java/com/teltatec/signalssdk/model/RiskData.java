/*
 * Holds the ten values of one device profile, set once by the constructor; the class has no method
 * that reads or changes them.
 */
package com.teltatec.signalssdk.model;

import com.raltevo.android.vhbuildertools.signals.SerializableField;
import com.raltevo.android.vhbuildertools.signals2.SdkConfig;
import com.teltatec.signalssdk.model.behavioral.BehavioralData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The device profile that getData encodes: SDK and app versions, times, device properties, token,
 * behaviour, tags and the configuration that the SDK was started with.
 */
public class RiskData implements Serializable {
    private final String sdkVersion;
    private final long timestamp;
    private final long uptime;
    private final String appVersion;
    private final String packageName;
    private final Map metadata;
    private final String token;
    /**
     * The two nested objects, unlike the plain fields, carry the SerializableField mark with their
     * class: behavioral as BehavioralData, config below as SdkConfig.
     */
    @SerializableField(complex = true, type = BehavioralData.class)
    private final BehavioralData behavioral;
    private final List tags;
    @SerializableField(complex = true, type = SdkConfig.class)
    private final SdkConfig config;

    /**
     * Each argument is stored by reference as passed, with no null check, so any field may be
     * null; metadata and tags stay raw, untyped collections.
     */
    public RiskData(String sdkVersion, long timestamp, long uptime, String appVersion, String packageName, Map metadata,
                    String token, BehavioralData behavioral, List tags, SdkConfig config) {
        this.sdkVersion = sdkVersion;
        this.timestamp = timestamp;
        this.uptime = uptime;
        this.appVersion = appVersion;
        this.packageName = packageName;
        this.metadata = metadata;
        this.token = token;
        this.behavioral = behavioral;
        this.tags = tags;
        this.config = config;
    }
}
