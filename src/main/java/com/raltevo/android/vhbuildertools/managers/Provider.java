/*
 * Supplies an object on demand; LazyProvider calls get and caches the result.
 */
package com.raltevo.android.vhbuildertools.managers;

public interface Provider {

    Object get();
}
