/*
 * An ImageView for the plugin layer with type id 2 and name PluginImageView. Its identifier is
 * always null, its vertical offset always false and its offset 0.0.
 */
package com.raltevo.android.vhbuildertools.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import com.raltevo.android.vhbuildertools.view.VisibleBoundsProvider;

@SuppressLint("AppCompatCustomView")
public class PluginImageView extends ImageView implements VisibleBoundsProvider {
    private static final String PLUGIN_IMAGE_VIEW_NAME = "PluginImageView";

    public PluginImageView(Context context) {
        super(context);
    }

    public int typeId() {
        return 2;
    }

    public String getPluginViewName() {
        return PLUGIN_IMAGE_VIEW_NAME;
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
