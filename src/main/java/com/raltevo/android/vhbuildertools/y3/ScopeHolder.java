/*
 * Declares an empty final class with no fields or methods.
 */
package com.raltevo.android.vhbuildertools.y3;

public final class ScopeHolder {
}
