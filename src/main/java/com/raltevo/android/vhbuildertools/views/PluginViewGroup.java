/*
 * A ViewGroup for the plugin layer with type id 4 and name PluginViewGroup. Unlike the other
 * plugin views, it keeps a settable identifier and two scroll flags. onLayout is empty, so it
 * never positions its children itself. It reports itself as always attached and gives its bounds
 * as its layout rect in the parent.
 */
package com.raltevo.android.vhbuildertools.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.raltevo.android.vhbuildertools.view.VisibleBoundsProvider;

public class PluginViewGroup extends ViewGroup implements VisibleBoundsProvider {
    private static final String PLUGIN_VIEW_GROUP_NAME = "PluginViewGroup";
    /**
     * Null until setIdentifier is called, and getIdentifier returns it as stored.
     */
    private String identifier;
    /**
     * Defaults to false. It is only stored and read back through its accessors, not used by this
     * class's layout.
     */
    private boolean isScrollable;
    private boolean isVerticalScroll;

    public PluginViewGroup(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public int typeId() {
        return 4;
    }

    public String getPluginViewName() {
        return PLUGIN_VIEW_GROUP_NAME;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isVerticalOffset() {
        return false;
    }

    /**
     * Discards the value, so isVerticalOffset stays false whatever isVerticalScroll holds.
     */
    public void setVerticalOffset(boolean verticalOffset) {

    }

    public boolean isScrollable() {
        return isScrollable;
    }

    public void setScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }

    public boolean isVerticalScroll() {
        return isVerticalScroll;
    }

    public void setVerticalScroll(boolean isVerticalScroll) {
        this.isVerticalScroll = isVerticalScroll;
    }

    public double getOffset() {
        return 0.0d;
    }

    @Override
    public boolean isAttachedToWindow() {
        return true;
    }

    @Override
    public Rect getVisibleBounds() {
        return new Rect(getLeft(), getTop(), getRight(), getBottom());
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
