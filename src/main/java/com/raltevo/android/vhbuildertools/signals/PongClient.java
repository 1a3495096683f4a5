/*
 * Sends the pong request and turns the reply into a PongToken. The PongData is serialized to JSON
 * and XOR-transformed. It is then Base64-encoded into a GET query on the signals/sdk/pong path.
 * The token comes from the JSON body and the cache lifetime from the Cache-Control header.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.teltatec.signalssdk.model.pong.PongData;
import com.teltatec.signalssdk.model.pong.PongResponse;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class PongClient {

    /**
     * Holds the path segment appended after signals/sdk.
     */
    public enum Endpoint {
        PONG("pong");

        private final String path;

        Endpoint(String value) {
            this.path = value;
        }
    }

    /**
     * Gives the first value of a header, or null when the header is absent or has no values.
     */
    private String firstHeaderValue(Map<String, List<String>> map, String str) {
        List<String> list = map.get(str);
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    public PongToken fetchPong(String str, PongData pongData) throws RequestException {
        String jsonString = JsonConverter.toJsonString(pongData);
        // When xor returns null, the plain JSON bytes are sent instead.
        byte[] bytes = XorUtil.xor(jsonString.getBytes(), StringConstants.mediumString);
        // Base64 flag 2 is NO_WRAP, so the value has no line breaks. The e parameter is "2" for
        // the XOR-encoded body and "0" for plain JSON. The URL becomes
        // <base>/signals/sdk/pong?body=...&e=2.
        EventPayload eventPayloadSendRequest = HttpRequests.sendRequest(Uri.parse(SignalsUtil.ensureHttpScheme(str)).buildUpon().appendPath("signals").appendPath("sdk").appendPath(Endpoint.PONG.path).appendQueryParameter("body", URLEncoder.encode(Base64.encodeToString(bytes != null ? bytes : jsonString.getBytes(), 2))).appendQueryParameter("e", bytes != null ? "2" : "0").build().toString(), HttpMethod.GET);
        Map<String, List<String>> properties = eventPayloadSendRequest.getProperties();
        // The response body is read through getName.
        PongResponse pongResponse = (PongResponse) JsonConverter.fromJson(eventPayloadSendRequest.getName(), PongResponse.class);
        if (pongResponse == null) {
            throw new IllegalStateException("Failed to read pong json response");
        }
        String strA = pongResponse.getToken();
        // Lookup is exact-key, so the lower-case spelling is tried when the canonical one is
        // missing or empty.
        String strFirstHeaderValue = firstHeaderValue(properties, "Cache-Control");
        if (TextUtils.isEmpty(strFirstHeaderValue)) {
            strFirstHeaderValue = firstHeaderValue(properties, "cache-control");
        }
        return PongToken.fromCacheControl(strA, strFirstHeaderValue);
    }
}
