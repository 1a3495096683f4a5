package com.raltevo.android.vhbuildertools.report;

import android.text.TextUtils;
import android.util.Pair;

import com.raltevo.android.vhbuildertools.config.EncryptionManager;
import com.raltevo.android.vhbuildertools.crypto2.Encryptor;
import com.raltevo.android.vhbuildertools.sender.Sender;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.sender.EventStats;
import com.raltevo.android.vhbuildertools.types.EventType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Each send reuses the same params objects and header map, rewriting the cookie and headers before
 * posting.
 */
public class ReportPoster implements ReportSender {

    public static final Logger logger = LoggerFactory.getLogger(ReportPoster.class);

    /** The url formatter */
    public final SecretCodec urlFormatter;

    /** The data provider of the payload information */
    public final EncryptionManager dataProvider;

    /** The configuration information */
    public final SessionData config;

    /** The request parameters used for post requests to the main host. */
    public final RequestParams mainParams;

    /** The request parameters used for post requests to the fallback host. */
    public final RequestParams fallbackParams;

    /** The request headers */
    public final Map<String, String> headers;

    /** The sender to post the data */
    public final Sender sender;

    /**
     * Constructs a post sender
     * @param sender the sender to post the data
     * @param config the configuration information
     * @param urlFormatter the url formatter.
     * @param dataProvider the data provider of the payload information
     * @param customCookie custom cookie added to every request
     */
    public ReportPoster(final Sender sender,
                 final SessionData config,
                 final SecretCodec urlFormatter,
                 final EncryptionManager dataProvider,
                 final String customCookie) {
        this.config = config;
        this.sender = sender;
        this.urlFormatter = urlFormatter;
        this.dataProvider = dataProvider;
        // Main and fallback params differ only in their parameter map and host flag; both carry
        // the same custom cookie.
        this.mainParams = new RequestParams(config.getSessionKey(), config.getHeaders(), true);
        this.mainParams.clientExtra = customCookie;
        this.fallbackParams = new RequestParams(config.getSessionKey(), config.getParameters(), false);
        this.fallbackParams.clientExtra = customCookie;
        this.headers = new HashMap<>();
        // Payloads are raw bytes, already encrypted by the caller or by sendJson and
        // sendScreenshot.
        this.headers.put("Content-Type", "application/octet-stream");
    }


    @Override
    public boolean sendDefault(byte[] payload, String referer, int debugId, String clientKey, UUID postCounter, EventStats stats, String eventId) {
        // Always posts with the main params, passing the app id as the url argument.
        return postScreenshot(config.getAppId(), true, mainParams, payload, referer, debugId, clientKey, postCounter, stats, eventId);
    }

    @Override
    public boolean sendWithMetadata(byte[] payload, String groupId, int debugId, EventType eventType, String clientKey, UUID postCounter, String extraCookie, EventStats stats, String correlationId, boolean makeDbRequest) {
        if (payload == null) {
            throw new NullPointerException("metadata");
        }
        return postMain(config.getAppId(), true, mainParams, payload, groupId ,debugId, eventType, clientKey, postCounter, extraCookie, stats, correlationId, makeDbRequest);
    }

    @Override
    public boolean sendJson(String data, String groupId, int debugId, EventType type, UUID postCounter, String extraCookie, EventStats stats, String correlationId) {
        if (data == null) {
            throw new NullPointerException("json");
        }
        Pair<String, Encryptor> payloadGroup = dataProvider.getPayloadGroup();
        byte[] encryptedData = dataProvider.encrypt(data, payloadGroup.second);
        // The client key header is the name paired with the encryptor that produced the payload,
        // and the database flag is always off here.
        return sendWithMetadata(encryptedData, groupId, debugId, type, payloadGroup.first, postCounter, extraCookie, stats, correlationId, false);
    }

    @Override
    public boolean sendBatch(byte[] data, String groupId, int debugId, String clientKeysStr, int requestType, EventStats stats, String counter, boolean mainHost) {
        if (data == null) {
            throw new NullPointerException("metadata");
        }
        // Only 0 and 1 pass; they index TYPE_NAMES in setBatchPayload.
        if (requestType != 0 && requestType != 1) {
            throw new IllegalArgumentException("Type " + requestType + " is not supported");
        }
        // The main host posts to the app id with main params; otherwise it posts to the config url
        // with fallback params.
        return postBatch(mainHost ? config.getAppId() : config.getUrl(), mainHost, mainHost ? mainParams : fallbackParams, data, groupId, debugId, clientKeysStr, requestType, stats, counter);
    }

    @Override
    public boolean sendScreenshot(byte[] data, String groupId, int debugId, UUID postCounter, EventStats stats, String screenshotExtra) {
        Pair<String, Encryptor> payloadGroup = dataProvider.getPayloadGroup();
        byte[] encryptedData = dataProvider.encrypt(data, payloadGroup.second);
        // The group id is passed on as the referer argument, which postScreenshot uses as the
        // group id.
        return sendDefault(encryptedData, groupId, debugId, payloadGroup.first, postCounter, stats, screenshotExtra);
    }

    /**
     * Posts event data with the given request parameters.
     * @param url the host url to post to
     * @param mainHost whether the url belongs to the main host
     * @param params the request parameters
     * @param data the data to post.
     * @param groupId the group id of the data
     * @param debugId the debug id
     * @param eventType the event type
     * @param clientKey the client key used by data provider
     * @param postCounter the correlation uuid of the current post
     * @param gbe the group key header value
     * @param stats the current network statistics
     * @param eventId the integration id
     * @param makeDbRequest whether the database flag is set
     */
    public final boolean postMain(String url, boolean mainHost, RequestParams params, byte[] data, String groupId, int debugId, EventType eventType, String clientKey, UUID postCounter, String gbe, EventStats stats, String eventId, boolean makeDbRequest) {
        params.setEventId(eventId);
        // Set on every call so a false flag removes a CLSDB entry left by an earlier call.
        params.setDatabaseFlag(makeDbRequest);
        // Event posts use type index 0, screenshots use index 1.
        params.setEventPayload(groupId, debugId, eventType, 0);
        // The debug id becomes the offset path segment of the URL.
        url = urlFormatter.hashKeyWithOffset(url, config.getSessionKey(), groupId, config.getUserId(), debugId);
        logger.log('d', "Json url %s is main host %b", url, mainHost);
        headers.put("X-Glassbox-Client-Key", clientKey);
        if (postCounter != null) {
            headers.put("X-Glassbox-Correlation-UUID", postCounter.toString());
        } else {
            headers.remove("X-Glassbox-Correlation-UUID");
        }
        if (!TextUtils.isEmpty(gbe)) {
            headers.put("X-Glassbox-Group-Key", gbe);
        } else {
            headers.remove("X-Glassbox-Group-Key");
        }
        return sender.post(url, data, headers, params, stats).isSuccessful();
    }

    public final boolean postBatch(String url, boolean mainHost, RequestParams params, byte[] data, String groupId, int debugId, String clientKey, int type, EventStats stats, String eventId) {
        params.setEventId(eventId);
        params.setBatchPayload(groupId, debugId, type);
        url = urlFormatter.hashKey(url, config.getSessionKey(), groupId, config.getUserId());
        logger.log('d', "batch url %s main host %b", url, mainHost);
        headers.put("X-Glassbox-Client-Key", clientKey);
        headers.remove("X-Glassbox-Correlation-UUID");
        headers.remove("X-Glassbox-Group-Key");
        Sender.Response response = sender.post(url, data, headers, params, stats);
        // Without a user id, the auth token from this response is stored in the config.
        if (config.getUserId() == null) {
            config.setAuthToken(response.getAuthToken());
        }
        return response.isSuccessful();
    }

    public final boolean postScreenshot(String url, boolean mainHost, RequestParams params, byte[] data, String groupId, int debugId, String clientKey, UUID postCounter, EventStats stats, String eventId) {
        // The debug id becomes the retry path segment of the URL.
        url = urlFormatter.hashKeyWithRetry(url, config.getSessionKey(), groupId, config.getUserId(), debugId);
        logger.log('d', "screenshot url %s main host: %b", url, mainHost);
        params.setEventId(eventId);
        // Screenshots are always reported as user events with type index 1.
        params.setEventPayload(groupId, debugId, EventType.userEvent, 1);
        headers.put("X-Glassbox-Client-Key", clientKey);
        if (postCounter != null) {
            headers.put("X-Glassbox-Correlation-UUID", postCounter.toString());
        } else {
            headers.remove("X-Glassbox-Correlation-UUID");
        }
        headers.remove("X-Glassbox-Group-Key");
        return sender.post(url, data, headers, params, stats).isSuccessful();
    }


    /**
     * Cookie values sent with the report requests. The general params are appended
     * to the cookie built for each request type.
     */
    public static class RequestParams implements Sender.Params {
        /**
         * Indexed by request or ping-back type; an index outside 0 to 3 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final String[] TYPE_NAMES = new String[] {"a", "s", "c", "d"};

        public final String appId;
        public final boolean mainHost;
        public final Map<String, String> params;
        public String cookies;

        public String clientExtra;

        public RequestParams(final String appId, final Map<String, String> params, final boolean mainHost) {
            this.appId = appId;
            // Copied into a map this object owns; null gives an empty map.
            this.params = new HashMap<>(params == null ? Collections.<String, String>emptyMap() : params);
            this.mainHost = mainHost;
        }

        public void setDatabaseFlag(boolean db) {
            if (db) {
                params.put("CLSDB", "1");
            } else if (params.containsKey("CLSDB")) {
                params.remove("CLSDB");
            }
        }

        public void setEventId(final String eventId) {
            // A null id keeps any id set by an earlier call.
            if (eventId != null) {
                this.params.put("CLSINTEGRID", eventId);
            }
        }

        @Override
        public boolean isMainHost() {
           return mainHost;
        }

        @Override
        public String value() {
            return cookies;
        }

        @Override
        public String getExtraCookie() {
            return clientExtra;
        }

        /**
         * Builds the cookie value for a batch request.
         * @param mobileSid the session id
         * @param requestCount the batch counter
         * @param requestType index into {@link #TYPE_NAMES}
         */
        public void setBatchPayload(final String mobileSid, final int requestCount, final int requestType) {
            // With app id A, session S, type 0, counter 3 and no params this gives
            // "CLSAPPID=A;CLSMOBILESID=S;_cls_s=S;CLSTYPE=a;CLSBATCH=3;CLSVER=3".
            cookies = hasParams() ? String.format(Locale.US,
                    "CLSAPPID=%s;CLSMOBILESID=%s;_cls_s=%s;CLSTYPE=%s;CLSBATCH=%d;CLSVER=3;%s", appId,
                    mobileSid, mobileSid, TYPE_NAMES[requestType],
                    requestCount, buildParams()) :
                    String.format(Locale.US,
                            "CLSAPPID=%s;CLSMOBILESID=%s;_cls_s=%s;CLSTYPE=%s;CLSBATCH=%d;CLSVER=3", appId,
                            mobileSid, mobileSid, TYPE_NAMES[requestType],
                            requestCount);
        }

        /**
         * Builds the cookie value for an event or screenshot request; click maps are reported as user events.
         */
        public void setEventPayload(final String mobileSid, final int requestCount, final EventType requestType, final int pingBackType) {
            // Click maps are sent as user events; other types go through unchanged.
            EventType eventType = requestType == EventType.clickMap ? EventType.userEvent: requestType;
            cookies = hasParams() ? String.format(Locale.US,
                    "_cls_s=%s; CLSAPPID=%s; CLSMOBILESID=%s; CLSHITID=%d; CLSEVENT=%s;CLSTYPE=%s;%s", mobileSid,
                    appId, mobileSid, requestCount,
                    eventType, TYPE_NAMES[pingBackType], buildParams()) :
                    String.format(Locale.US,
                            "_cls_s=%s; CLSAPPID=%s; CLSMOBILESID=%s; CLSHITID=%d; CLSEVENT=%s;CLSTYPE=%s",
                            mobileSid, appId, mobileSid, requestCount,
                            eventType, TYPE_NAMES[pingBackType]);
        }

        /**
         * Unpacks all params into single string
         * @return single cookie string that includes all params
         */
        public final String buildParams() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // An empty or null value adds the bare key; map order is not fixed, so {A=1, B=""}
                // gives "A=1;B" or "B;A=1".
                sb.append(TextUtils.isEmpty(entry.getValue()) ? entry.getKey() : entry.getKey() + '=' + entry.getValue());
                sb.append(';');
            }
            if (sb.length() > 0) {
                // Drops the trailing separator; an empty map gives an empty string.
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        }

        public final boolean hasParams() {
            return !params.isEmpty();
        }
    }
}
