package com.raltevo.android.vhbuildertools.correlation;

import java.util.Collection;

/**
 * Finds the first of the named cookies that the app holds, as "name=value", or null.
 */
public interface CorrelationProvider {
    String findCookie(Collection<String> cookieNames);
}
