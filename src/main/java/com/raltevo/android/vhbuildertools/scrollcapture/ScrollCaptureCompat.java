/*
 * Abstract class with no members, so it can't be instantiated and adds no behavior.
 */
package com.raltevo.android.vhbuildertools.scrollcapture;

public abstract class ScrollCaptureCompat {
}
