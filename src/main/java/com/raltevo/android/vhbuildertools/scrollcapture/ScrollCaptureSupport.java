/*
 * Has no members, and being abstract it can't be instantiated.
 */
package com.raltevo.android.vhbuildertools.scrollcapture;

public abstract class ScrollCaptureSupport {
}
