/*
 * Binds a ConstraintLayout holding a label TextView and a divider view. inflate creates the layout
 * and calls bind, which finds the label and then the divider, and returns the binding or throws
 * NullPointerException naming the first missing ID.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class TextDividerBinding {
    public final View divider;
    public final TextView label;
    private final ConstraintLayout root;
    private TextDividerBinding(ConstraintLayout root, TextView label, View divider) {
        this.root = root;
        this.label = label;
        this.divider = divider;
    }

    /**
     * If both children are missing, only dividerLabel is reported, since the divider lookup runs
     * only after the label is found.
     */
    public static TextDividerBinding bind(View view) {
        int resourceId = -1;
        TextView textView = (TextView) ViewFinder.find(view, ResourceIds.dividerLabel);
        if (textView != null) {
            View requireView = ViewFinder.find(view, ResourceIds.dividerLine);
            if (requireView != null) {
                return new TextDividerBinding((ConstraintLayout) view, textView, requireView);
            }
            resourceId = ResourceIds.dividerLine;
        } else {
            resourceId = ResourceIds.dividerLabel;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static TextDividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach false returns the ConstraintLayout root that bind casts. viewGroup must be
        // non-null when z is true.
        View inflate = layoutInflater.inflate(LayoutIds.textDividerLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
