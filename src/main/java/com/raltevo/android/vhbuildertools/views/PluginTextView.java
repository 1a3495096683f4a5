/*
 * A TextView for the plugin layer with type id 3 and name PluginTextView. Its identifier is always
 * null, its vertical offset always false and its offset 0.0.
 */
package com.raltevo.android.vhbuildertools.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.view.VisibleBoundsProvider;

@SuppressLint("AppCompatCustomView")
public class PluginTextView extends TextView implements VisibleBoundsProvider {
    private static final String PLUGIN_TEXT_VIEW_NAME = "PluginTextView";

    public PluginTextView(Context context) {
        super(context);
    }

    public int typeId() {
        return 3;
    }

    public String getPluginViewName() {
        return PLUGIN_TEXT_VIEW_NAME;
    }

    public String getIdentifier() {
        return null;
    }

    public boolean isVerticalOffset() {
        return false;
    }

    /**
     * The value is discarded.
     */
    public void setVerticalOffset(boolean verticalOffset) {

    }

    public double getOffset() {
        return 0.0d;
    }

    /**
     * Always reports attached, even before the view joins a window.
     */
    @Override
    public boolean isAttachedToWindow() {
        return true;
    }

    /**
     * Built from layout edges relative to the parent, not screen coordinates. For example, left 0,
     * top 40, right 200 and bottom 90 give Rect(0, 40, 200, 90).
     */
    @Override
    public Rect getVisibleBounds() {
        return new Rect(getLeft(), getTop(), getRight(), getBottom());
    }
}
