/*
 * Declares an empty public interface with no methods or constants.
 */
package com.raltevo.android.vhbuildertools.y;

public interface Marker {
}
