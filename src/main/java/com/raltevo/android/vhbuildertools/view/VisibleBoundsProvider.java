/*
 * Lets a view report its own visible bounds, which ViewUtils uses instead of measuring it on
 * screen.
 */
package com.raltevo.android.vhbuildertools.view;

import android.graphics.Rect;

public interface VisibleBoundsProvider {
    Rect getVisibleBounds();
}
