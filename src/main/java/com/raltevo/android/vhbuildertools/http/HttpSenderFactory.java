/*
 * Builds Sender objects that POST a byte payload to a URL with HttpURLConnection, using one
 * timeout for both connecting and reading. Each post sets the fixed User-Agent, then the caller's
 * headers, then one Cookie header joined from the params' value, the params' extra cookie and the
 * cookies given to create. Any 2xx response code counts as success, and the Authorization response
 * header is handed back. An IOException is logged and turned into an unsuccessful response with no
 * token. The connection is disconnected after every post that opened one.
 */
package com.raltevo.android.vhbuildertools.http;

import android.content.Context;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.config.ChallengeSource;
import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.sender.EventStats;
import com.raltevo.android.vhbuildertools.sender.Sender;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Makes senders that POST each report over HttpURLConnection. The Cookie header carries the
 * request's cookie parameters, its extra cookie and the session's cookies; the collector's
 * Authorization header comes back as the auth token.
 */
public class HttpSenderFactory implements SenderFactory {
    public static final Logger logger = LoggerFactory.getLogger(HttpSenderFactory.class);
    private final String userAgent;
    private final UserAgentFactory userAgentFactory;
    private final Context context;
    private final ChallengeSource challengeSource;
    private final ConfigAccessor config;

    public HttpSenderFactory(String userAgent, UserAgentFactory userAgentFactory, Context context, ChallengeSource challengeSource,
                             ConfigAccessor config) {
        this.userAgent = userAgent;
        this.userAgentFactory = userAgentFactory;
        this.context = context;
        this.challengeSource = challengeSource;
        this.config = config;
    }

    @Override
    public Sender create(final int timeout, final List cookies, List entries) {
        return new Sender() {
            @Override
            public Response post(String url, byte[] data, Map<String, String> headers, Params params, EventStats stats) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // The same value, in milliseconds, bounds both connecting and each read. Under
                    // HttpURLConnection's rules, 0 means no limit.
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Set before the caller's headers, so a User-Agent entry in headers replaces
                    // it.
                    connection.setRequestProperty("User-Agent", userAgent);
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    // Example: a params value "a=1", an extra cookie "b=2" and cookies ["c=3"]
                    // give the header "a=1; b=2; c=3". Null or empty params parts are skipped, and
                    // a null list entry becomes the text "null".
                    List<String> cookieParts = new ArrayList<>();
                    if (params != null && !TextUtils.isEmpty(params.value())) {
                        cookieParts.add(params.value());
                    }
                    if (params != null && !TextUtils.isEmpty(params.getExtraCookie())) {
                        cookieParts.add(params.getExtraCookie());
                    }
                    if (cookies != null) {
                        for (Object cookie : cookies) {
                            cookieParts.add(String.valueOf(cookie));
                        }
                    }
                    // With no parts, no Cookie header is set, and any Cookie from headers stays.
                    // Otherwise this one replaces it.
                    if (!cookieParts.isEmpty()) {
                        connection.setRequestProperty("Cookie", TextUtils.join("; ", cookieParts));
                    }
                    // try-with-resources closes the body stream before the response is read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(data);
                    }
                    // getResponseCode waits for the status line. A 3xx, 4xx or 5xx status returns
                    // here as a number rather than throwing, and isSuccessful then reports false.
                    final int code = connection.getResponseCode();
                    // Null when the response carries no Authorization header.
                    final String authToken = connection.getHeaderField("Authorization");
                    return new Response() {
                        @Override
                        public boolean isSuccessful() {
                            // Example: 200 and 204 count as success; 199, 304 and 500 do not.
                            return code >= 200 && code < 300;
                        }

                        @Override
                        public String getAuthToken() {
                            return authToken;
                        }
                    };
                } catch (IOException e) {
                    // Catches malformed URLs, connect and read timeouts and write failures. Each
                    // is logged with the URL and returned as a failure, not rethrown.
                    logger.logException('e', "Failed posting report to %s", e, url);
                    return new Response() {
                        @Override
                        public boolean isSuccessful() {
                            return false;
                        }

                        @Override
                        public String getAuthToken() {
                            return null;
                        }
                    };
                } finally {
                    // connection stays null only when the URL could not be built or opened, so
                    // there is nothing to disconnect.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };
    }
}
