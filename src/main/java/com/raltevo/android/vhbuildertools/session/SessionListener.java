package com.raltevo.android.vhbuildertools.session;

import com.raltevo.android.vhbuildertools.http.UserAgentFactory;

import java.util.Map;

/**
 * Told the session's id and the tokens that the collector hands out; the report factory finds it
 * as the service that builds the requests' user agent.
 */
public interface SessionListener extends UserAgentFactory {
    void setSessionId(String sessionId);

    void setSessionTokens(Map sessionTokens, boolean isTrusted);
}
