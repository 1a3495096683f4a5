/*
 * Serializable record of a device's identifiers, its SDK and app versions, and its supported and
 * enabled cipher suites and protocols, each kept as a single string.
 */
package com.teltatec.signalssdk.model.pong;

import com.raltevo.android.vhbuildertools.signals.TlsInfo;

import java.io.Serializable;

public class PongData implements Serializable {
    private final String deviceId;
    private final String deviceType;
    private final String sdkVersion;
    private final String appVersion;

    private String supportedCiphersSuites;
    private String enabledCiphersSuites;
    private String supportedProtocols;
    private String enabledProtocols;

    public PongData(String deviceId, String deviceType, String sdkVersion
            , String appVersion, TlsInfo tlsInfo) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.sdkVersion = sdkVersion;
        this.appVersion = appVersion;

        // A null TlsInfo is allowed. In that case the four TLS fields stay null; they are
        // non-final so that this branch can skip them.
        if (tlsInfo != null){
            this.supportedCiphersSuites = tlsInfo.getSupportedCipherSuites();
            this.enabledCiphersSuites = tlsInfo.getEnabledCipherSuites();
            this.supportedProtocols = tlsInfo.getSupportedProtocols();
            this.enabledProtocols = tlsInfo.getEnabledProtocols();
        }
    }
}
