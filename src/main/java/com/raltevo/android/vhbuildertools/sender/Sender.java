package com.raltevo.android.vhbuildertools.sender;

import java.util.Map;

/**
 * Posts a report body to the collector with its headers and cookie parameters.
 */
public interface Sender {
    /** The cookie side of a request. */
    interface Params {
        boolean isMainHost();

        String value();

        String getExtraCookie();
    }

    /** What the collector answered. */
    interface Response {
        boolean isSuccessful();

        String getAuthToken();
    }

    Response post(String url, byte[] data, Map<String, String> headers, Params params, EventStats stats);
}
