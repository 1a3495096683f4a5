/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.raltevo.android.vhbuildertools.base2;

public abstract class AbstractMarker {

}
