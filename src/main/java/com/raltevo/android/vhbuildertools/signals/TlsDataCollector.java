/*
 * Describes the device's default TLS setup: builds an SSLContext with default managers and records
 * its supported and enabled cipher suites and protocols as strings, caching the result for later
 * calls.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.Arrays;

import javax.net.ssl.SSLContext;

public class TlsDataCollector implements DataProvider {
    private TlsInfo tlsData = null;

    @Override
    public synchronized TlsInfo getData() {
        // Only a successful result is cached; after a failure the field is null, so the next call
        // builds the context again.
        if (tlsData != null) {
            return tlsData;
        }

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            tlsData = new TlsInfo();
            tlsData.setSupportedCipherSuites(CipherSuiteIds.joinCipherIds(sslContext.getSupportedSSLParameters().getCipherSuites()));
            tlsData.setEnabledCipherSuites(CipherSuiteIds.joinCipherIds(sslContext.getDefaultSSLParameters().getCipherSuites()));

            String[] defaultProtocols = sslContext.getDefaultSSLParameters().getProtocols();
            if (defaultProtocols != null) {
                // Arrays.toString gives "[a, b]"; stripping the brackets leaves a comma-separated
                // list such as "TLSv1.2, TLSv1.3".
                tlsData.setEnabledProtocols(Arrays.toString(defaultProtocols).replace("[", "").replace("]", "").trim());
            }

            String[] supportedProtocols = sslContext.getSupportedSSLParameters().getProtocols();
            if (defaultProtocols != null) {
                tlsData.setSupportedProtocols(Arrays.toString(supportedProtocols).replace("[", "").replace("]", "").trim());
            }


            return tlsData;
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to create TLS data points");
            tlsData = null;
            return null;
        }

    }
}
