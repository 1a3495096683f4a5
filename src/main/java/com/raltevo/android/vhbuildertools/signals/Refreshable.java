/*
 * A single-method contract for objects that can be told to refresh themselves.
 */
package com.raltevo.android.vhbuildertools.signals;

public interface Refreshable {
    void refresh();
}
