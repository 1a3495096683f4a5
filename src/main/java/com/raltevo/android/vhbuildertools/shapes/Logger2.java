package com.raltevo.android.vhbuildertools.shapes;

import androidx.compose.ui.graphics.Shape;
import com.raltevo.android.vhbuildertools.theme.AppTheme;

/**
 * The design system's shapes: the rounded container corner first, the pill of the buttons second.
 */
public final class Logger2 implements ShapePair {
    public static final Logger2 INSTANCE = new Logger2();

    private Logger2() {
    }

    @Override
    public Shape getPrimaryShape() {
        return AppTheme.Shapes.INSTANCE.getMedium();
    }

    @Override
    public Shape getSecondaryShape() {
        return AppTheme.Shapes.INSTANCE.getButton();
    }
}
