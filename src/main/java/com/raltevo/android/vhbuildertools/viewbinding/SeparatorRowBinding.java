/*
 * Binds a row layout whose root is a LinearLayout to its single separator child, either via bind
 * on an existing view or via inflate on a new one.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class SeparatorRowBinding {
    private final LinearLayout rootView;
    public final View separatorView;

    private SeparatorRowBinding(LinearLayout linearLayout, View viewId) {
        this.rootView = linearLayout;
        this.separatorView = viewId;
    }

    /**
     * If separatorView is missing, the exception names it. The root cast to LinearLayout runs only
     * after the child was found, and the child is kept as a plain View with no cast.
     */
    public static SeparatorRowBinding bind(View view) {
        int id = ViewIds.separatorView;
        View viewId = ViewFinder.findChildViewById(view, id);
        if (viewId != null) {
            return new SeparatorRowBinding((LinearLayout) view, viewId);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params. Adds the view to
     * viewGroup when z is true, then binds.
     */
    public static SeparatorRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.separatorRow, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
