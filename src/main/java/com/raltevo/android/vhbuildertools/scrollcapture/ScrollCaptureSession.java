/*
 * Abstract class declaring nothing, so it offers no methods and no state.
 */
package com.raltevo.android.vhbuildertools.scrollcapture;

public abstract class ScrollCaptureSession {
}
