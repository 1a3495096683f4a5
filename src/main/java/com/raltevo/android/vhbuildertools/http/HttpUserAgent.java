/*
 * Supplies the User-Agent string for HTTP requests, and it is always the same fixed value.
 */
package com.raltevo.android.vhbuildertools.http;

public abstract class HttpUserAgent {

    public static String getUserAgent() {
        return "okhttp/2.7.5";
    }
}
