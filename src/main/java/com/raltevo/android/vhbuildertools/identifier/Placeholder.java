/*
 * Empty type held by ServiceHolder's static field.
 */
package com.raltevo.android.vhbuildertools.identifier;

public interface Placeholder {
}
