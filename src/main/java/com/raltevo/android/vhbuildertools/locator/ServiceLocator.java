package com.raltevo.android.vhbuildertools.locator;

/**
 * The session recorder's services, each under its number.
 */
public interface ServiceLocator {
    Object get(int service);
}
