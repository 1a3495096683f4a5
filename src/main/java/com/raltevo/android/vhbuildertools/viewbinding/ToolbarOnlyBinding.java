/*
 * Wraps a view that is itself a Toolbar. bind refuses null, and getToolbar and getRoot both return
 * that one Toolbar.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarOnlyBinding {
    private final Toolbar toolbar;

    private ToolbarOnlyBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static ToolbarOnlyBinding bind(View view) {
        if (view != null) {
            // There is no inflate method here, so callers pass a view that already exists.
            return new ToolbarOnlyBinding((Toolbar) view);
        }
        throw new NullPointerException("rootView");
    }

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    public Toolbar getRoot() {
        return this.toolbar;
    }
}
