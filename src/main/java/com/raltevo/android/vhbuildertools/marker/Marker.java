package com.raltevo.android.vhbuildertools.marker;

/**
 * Marker interface without members.
 */
public interface Marker {}
