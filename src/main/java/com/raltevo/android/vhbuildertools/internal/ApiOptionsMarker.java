/*
 * An empty abstract class with no members; subclasses gain only the type.
 */
package com.raltevo.android.vhbuildertools.internal;

public abstract class ApiOptionsMarker {
}
