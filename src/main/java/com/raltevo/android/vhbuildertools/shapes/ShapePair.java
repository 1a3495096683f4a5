/*
 * Supplies a primary and a secondary Compose shape as a pair.
 */
package com.raltevo.android.vhbuildertools.shapes;

import androidx.compose.ui.graphics.Shape;

public interface ShapePair {
    Shape getPrimaryShape();

    Shape getSecondaryShape();
}
