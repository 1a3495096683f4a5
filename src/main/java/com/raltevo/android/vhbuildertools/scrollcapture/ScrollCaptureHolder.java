/*
 * Member-less abstract class that cannot be instantiated and carries no state.
 */
package com.raltevo.android.vhbuildertools.scrollcapture;

public abstract class ScrollCaptureHolder {
}
