/*
 * Empty abstract base type with no members; it only marks its subclasses.
 */
package com.raltevo.android.vhbuildertools.base;

public abstract class BaseMarker {
}
