/*
 * Wraps a layout root that has no bound children.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootOnlyBinding {
    private final ConstraintLayout rootView;

    private RootOnlyBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * A null view throws with the message rootView. A view that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public static RootOnlyBinding bind(View view) {
        if (view != null) {
            return new RootOnlyBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
