/*
 * Carries a fixed error code and message plus a string map of extra details, and renders all three
 * as one log line.
 */
package com.teltatec.pingidsdkv2;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * Error wrapper object for PingID API calls.
 */
@Keep
public class PingOneSDKError {

    private final int code;
    private final String message;
    /**
     * Starts empty and is returned as-is by getUserInfo, so callers add entries through that
     * reference; HashMap gives no key order in toString.
     */
    private final Map<String, String> userInfo = new HashMap<>();


    public PingOneSDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        StringBuilder toString = new StringBuilder();
        // Example: code 5, message "x" and userInfo {a=b} give Code=5 "x" UserInfo={ a=b}; with an
        // empty map the UserInfo part is left out.
        toString.append("Code=").append(code).append(" \"").append(message).append("\"");
        if (!userInfo.isEmpty()) {
            toString.append(" UserInfo={");
            for (String key : userInfo.keySet()) {
                toString.append(" ").append(key).append("=").append(userInfo.get(key));
            }
            toString.append("}");
        }

        return toString.toString();
    }
}
