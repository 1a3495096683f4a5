/*
 * A bare View with plugin type id 0 and name PluginNoop. It has a null identifier, no vertical
 * offset and an offset of 0.0.
 */
package com.raltevo.android.vhbuildertools.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.raltevo.android.vhbuildertools.view.VisibleBoundsProvider;

public class NoopView extends View implements VisibleBoundsProvider {
    private static final String PLUGIN_NOOP_NAME = "PluginNoop";

    public NoopView(Context context) {
        super(context);
    }

    public int typeId() {
        return 0;
    }

    public String getPluginViewName() {
        return PLUGIN_NOOP_NAME;
    }

    public String getIdentifier() {
        return null;
    }

    public boolean isVerticalOffset() {
        return false;
    }

    /**
     * The value is discarded, so isVerticalOffset stays false.
     */
    public void setVerticalOffset(boolean verticalOffset) {

    }

    public double getOffset() {
        return 0.0d;
    }

    /**
     * Reports attached whatever the real window state is.
     */
    @Override
    public boolean isAttachedToWindow() {
        return true;
    }

    /**
     * Uses layout edges relative to the parent. For example, left 10, top 20, right 110 and bottom
     * 70 give a 100 by 50 rect.
     */
    @Override
    public Rect getVisibleBounds() {
        return new Rect(getLeft(), getTop(), getRight(), getBottom());
    }
}
