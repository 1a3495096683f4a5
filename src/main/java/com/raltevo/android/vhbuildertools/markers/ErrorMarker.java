package com.raltevo.android.vhbuildertools.markers;

/**
 * Marker interface.
 */
public interface ErrorMarker {
}
