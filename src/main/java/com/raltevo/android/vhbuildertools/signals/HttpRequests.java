/*
 * Sends an HTTP request with no body and returns the response body and headers as an EventPayload.
 * One static CookieManager is shared by every request in the process: stored cookies that match
 * the URL are added before connecting, and cookies from the response headers are stored
 * afterwards, so later requests to the same host carry them. Any failure ends as a
 * RequestException.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public abstract class HttpRequests {

    private static final CookieManager cookieManager = new CookieManager();

    /**
     * Cookies must be set before connect(), because request properties can no longer be changed
     * once the connection is open. The response code is checked before the body is read, so an
     * error status never reaches readStream on the normal input stream.
     */
    public static EventPayload sendRequest(String url, HttpMethod httpMethod) throws RequestException {
        try {
            URL requestUrl = new URL(url);
            URLConnection urlConnection = requestUrl.openConnection();
            // New Relic - Instrumentation of Java HTTPURLConnection calls
            HttpURLConnection connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(urlConnection);

            // add cookies
            addCookies(connection);

            connection.setRequestMethod(httpMethod.name());
            connection.connect();

            // extract cookies
            storeCookies(connection);

            checkResponseCode(connection);

            // Lines are appended without separators, so line breaks in the body are dropped.
            String body = readStream(connection.getInputStream());
            Map<String, List<String>> headers = connection.getHeaderFields();
            return new EventPayload(body, headers);
        } catch (Exception e) {
            throw new RequestException("Request failed", e);
        }
    }

    /**
     * Decodes with the platform default charset. The reader is closed in finally even when reading
     * throws, and closing it also closes the wrapped stream.
     */
    private static String readStream(InputStream stream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            closeQuietly(bufferedReader);
        }
    }

    /**
     * Close errors are only logged, so they cannot replace the read result or an exception already
     * in flight.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to close closeable");
        }
    }

    /**
     * Any failure, for example a URL that cannot become a URI, is only logged, and the request is
     * sent without cookies.
     */
    private static void addCookies(HttpURLConnection connection) {
        try {
            // The stored cookies that match this URL are joined with ";" into one header.
            List<String> cookies = cookieManager.get(connection.getURL().toURI(), connection.getRequestProperties()).get("Cookie");
            if (cookies != null && cookies.size() > 0) {
                connection.setRequestProperty("Cookie", TextUtils.join(";", cookies));
            }
        } catch (Exception e) {
            Logger2.logWarningMessage("Failed to add cookies to the request", e);
        }
    }

    /**
     * A failure here is only logged, and the response is still checked and read.
     */
    private static void storeCookies(HttpURLConnection connection) {
        try {
            // Cookies are stored against the request URL, with their domain and path.
            cookieManager.put(connection.getURL().toURI(), connection.getHeaderFields());
        } catch (Exception e) {
            Logger2.logWarningMessage("Failed to extract cookies from the response", e);
        }
    }

    /**
     * Statuses from 200 to 399 pass and are returned. For other statuses the error body is read;
     * getErrorStream can return null, and then the exception from the reader is logged and
     * errorResponse stays null. An empty response message falls back to text with the code, e.g.
     * "request failed with status code: 503".
     */
    private static int checkResponseCode(HttpURLConnection connection) throws RequestException {
        int status;
        try {
            status = connection.getResponseCode();
        } catch (Exception e) {
            throw new RequestException("Request failed", e);
        }
        if (status >= 200 && status < 400) {
            return status;
        }
        String errorResponse = null;
        try {
            errorResponse = readStream(connection.getErrorStream());
        } catch (Exception e) {
            Logger2.logError(e, "failed to parse error response");
        }
        String message = getResponseMessage(connection);
        ErrorResponse response = ErrorResponse.parse(errorResponse, TextUtils.isEmpty(message) ? "request failed with status code: " + status : message);
        throw new RequestException(response, status);
    }

    /**
     * Returns "" on failure, which makes the caller use its status-code fallback message.
     */
    private static String getResponseMessage(HttpURLConnection connection) {
        String message;
        try {
            message = connection.getResponseMessage();
        } catch (Exception e) {
            Logger2.logWarning(e, "failed to get response message");
            message = "";
        }
        return message;
    }
}
