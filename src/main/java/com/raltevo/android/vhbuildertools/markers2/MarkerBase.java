/*
 * Empty abstract base type with no members of its own.
 */
package com.raltevo.android.vhbuildertools.markers2;

public abstract class MarkerBase {
}
