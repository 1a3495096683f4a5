package com.raltevo.android.vhbuildertools.common;

/**
 * Marker interface.
 */
public interface Marker {
}
