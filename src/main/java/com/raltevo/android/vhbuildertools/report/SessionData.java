/*
 * Exposes per-session request data, namely headers, entries, cookies, parameters, a URL and
 * several ids, and accepts an auth token.
 */
package com.raltevo.android.vhbuildertools.report;

import java.util.List;
import java.util.Map;

public interface SessionData {
    void setAuthToken(String authToken);

    Map getHeaders();

    List getEntries();

    String getSessionKey();

    String getUserId();

    String getAppId();

    String getDeviceId();

    List getCookies();

    Map getParameters();

    String getUrl();
}
