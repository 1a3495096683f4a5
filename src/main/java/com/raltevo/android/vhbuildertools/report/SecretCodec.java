/*
 * Derives a hashed string from a key, endpoint id, base URL and report name, with optional retry
 * count or offset.
 */
package com.raltevo.android.vhbuildertools.report;

public interface SecretCodec {
    String hashKey(String key, String endpointId, String baseUrl, String reportName);

    String hashKeyWithRetry(String key, String endpointId, String baseUrl, String reportName, int retry);

    String hashKeyWithOffset(String key, String endpointId, String baseUrl, String reportName, int offset);
}
