/*
 * Marker interface with no methods, implemented by SessionManager.
 */
package com.raltevo.android.vhbuildertools.events;

public interface EventMarker {
}
