/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the log levels that MobileCore.setLogLevel takes.
 */
package com.adobe.marketing.mobile;

/** The SDK's log level. */
public enum LoggingMode {
    ERROR,
    DEBUG
}
