/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.raltevo.android.vhbuildertools.internal;

public abstract class ConnectionHelper {
}
