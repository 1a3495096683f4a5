package com.raltevo.android.vhbuildertools.request;

/**
 * A handler of the session recorder's requests to its job (SecureRequestHandler).
 */
public interface RequestHandler {
}
