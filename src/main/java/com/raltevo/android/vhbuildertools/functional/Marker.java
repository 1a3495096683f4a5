/*
 * Empty interface that only tags implementing types, declaring no methods.
 */
package com.raltevo.android.vhbuildertools.functional;

public interface Marker {
}
