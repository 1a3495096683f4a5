package com.raltevo.android.vhbuildertools.http;

/**
 * The service that the session recorder registers for building user agents; HttpSenderFactory
 * takes it with the user agent already built.
 */
public interface UserAgentFactory {
}
