/*
 * Declares an empty public interface with no methods or constants.
 */
package com.raltevo.android.vhbuildertools.y4;

public interface Contract {
}
