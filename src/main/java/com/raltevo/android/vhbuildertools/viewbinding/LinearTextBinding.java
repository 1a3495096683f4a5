/*
 * Binds a LinearLayout root with a label TextView and a divider view. inflate builds the tree from
 * linearTextLayout and hands it to bind, which validates both children in order.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class LinearTextBinding {
    public final View dividerView;
    public final TextView labelText;
    private final LinearLayout rootView;

    private LinearTextBinding(LinearLayout rootView, TextView labelText, View dividerView) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    /**
     * labelText is checked first, and id moves to the divider only when the label exists. A
     * missing label therefore reports labelTextId, and a missing divider reports labelDividerId.
     */
    public static LinearTextBinding bind(View rootView) {
        int id = ResourceIds.labelTextId;
        TextView labelText = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (labelText != null) {
            id = ResourceIds.labelDividerId;
            View dividerView = ViewFinder.findChildViewById(rootView, id);
            if (dividerView != null) {
                return new LinearTextBinding((LinearLayout) rootView, labelText, dividerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The view is inflated with attachToRoot false so the parent supplies layout params, then
     * attached with addView only on request. parent must be non-null when attachToParent is true.
     */
    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.linearTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
