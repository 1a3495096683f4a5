package com.raltevo.android.vhbuildertools.report;

import java.util.UUID;

import com.raltevo.android.vhbuildertools.sender.EventStats;
import com.raltevo.android.vhbuildertools.types.EventType;

public interface ReportSender {

    /**
     * Posts already encrypted screenshot data to the main host.
     *
     * @return true if successful, otherwise - false
     */
    boolean sendDefault(byte[] payload, String referer, int debugId, String clientKey,
                        UUID postCounter, EventStats stats, String eventId);

    /**
     * Posts already encrypted event data to the main host.
     *
     * @return true if successful, otherwise - false
     */
    boolean sendWithMetadata(byte[]data, String groupId, int debugId, EventType eventType,
                         String clientKey, UUID postCounter, String extraCookie, EventStats stats, String correlationId, boolean makeDbRequest);

    /**
     * In ReportPoster the JSON is encrypted first and sent without the database flag; a null
     * string throws NullPointerException.
     */
    boolean sendJson(String data, String groupId, int debugId, EventType type,
                     UUID postCounter, String extraCookie, EventStats stats, String correlationId);


    /**
     * In ReportPoster requestType must be 0 or 1, and mainHost selects between main and fallback
     * request params.
     */
    boolean sendBatch(byte[] data, String groupId, int debugId, String clientKeysStr,
                      int requestType, EventStats stats, String counter, boolean mainHost);

    boolean sendScreenshot(byte[] data, String groupId, int debugId,
                           UUID postCounter, EventStats stats, String screenshotExtra);
}
