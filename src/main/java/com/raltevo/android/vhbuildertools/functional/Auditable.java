/*
 * Empty marker interface with no methods for types to implement.
 */
package com.raltevo.android.vhbuildertools.functional;

public interface Auditable {
}
