/*
 * Stand-in for the Adobe Experience Platform Mobile SDK's logging service (not served here): it
 * writes each message to the Android log under the extension's name.
 */
package com.adobe.marketing.mobile.services;

public final class Log {

    private Log() {
    }

    public static void debug(String extension, String source, String format, Object... params) {
        android.util.Log.d(extension, source + " - " + (params.length == 0 ? format : String.format(format, params)));
    }
}
