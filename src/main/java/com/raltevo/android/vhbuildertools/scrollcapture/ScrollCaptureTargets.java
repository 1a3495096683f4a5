/*
 * Builds platform scroll-capture targets from a view, a rectangle, a point and a callback.
 */
package com.raltevo.android.vhbuildertools.scrollcapture;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public abstract class ScrollCaptureTargets {
    /**
     * Calls the ScrollCaptureTarget constructor directly, a class the platform provides only from
     * API level 31 onward.
     */
    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }
}
