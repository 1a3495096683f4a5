/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.raltevo.android.vhbuildertools.functional;

public interface Copyable {
}
