/*
 * Empty marker interface; implementing it adds no behaviour.
 */
package com.raltevo.android.vhbuildertools.hilt;

public interface GeneratedMarker {
}
