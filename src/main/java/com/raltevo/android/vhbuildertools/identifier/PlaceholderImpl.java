/*
 * Empty implementation of Placeholder, created for ServiceHolder's static field.
 */
package com.raltevo.android.vhbuildertools.identifier;

final class PlaceholderImpl implements Placeholder {
    public PlaceholderImpl() {
    }
}
