/*
 * Casts an untyped object to ScrollCaptureCallback, so callers can keep the platform type out of
 * their signatures.
 */
package com.raltevo.android.vhbuildertools.scrollcapture;

import android.view.ScrollCaptureCallback;

public abstract class ScrollCaptureCallbacks {
    public static ScrollCaptureCallback toScrollCaptureCallback(Object obj) {
        // A null value passes through; any other non-callback value throws ClassCastException.
        return (ScrollCaptureCallback) obj;
    }
}
