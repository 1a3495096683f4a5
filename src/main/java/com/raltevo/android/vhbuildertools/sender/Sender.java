package com.raltevo.android.vhbuildertools.sender;

import com.raltevo.android.vhbuildertools.report.WorkRequest;

import java.util.Map;

/**
 * Posts a report body to the collector, or carries out a work request of the recorder's job: the
 * recorder names both Sender, and each sender does one.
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

    /** The HTTP side: posts a body to the collector (the HTTP sender factory's senders). */
    default Response post(String url, byte[] data, Map<String, String> headers, Params params, EventStats stats) {
        throw new UnsupportedOperationException("posts no bodies");
    }

    /** The job side: carries out a work request (RequestRouter and its event senders). */
    default SendResult send(WorkRequest workRequest) {
        throw new UnsupportedOperationException("takes no work requests");
    }
}
