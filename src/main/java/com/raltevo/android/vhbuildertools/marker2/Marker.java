/*
 * Empty marker interface with no members.
 */
package com.raltevo.android.vhbuildertools.marker2;

public interface Marker {
}
