/*
 * Binds a label TextView and a divider View under a LinearLayout root. inflate inflates the linear
 * text layout and passes it to bind, which requires both children and throws naming the first id
 * it cannot find.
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

public final class LinearTextBinding2 {
    private final LinearLayout rootView;

    public final TextView labelText;

    /**
     * This field is typed only as View, so a view of any class with the labelDivider id passes the
     * lookup.
     */
    public final View dividerView;

    private LinearTextBinding2(LinearLayout rootView, TextView labelText, View dividerView) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearTextBinding2 bind(View rootView) {

        int id;
        missingId: {
            // labelText is checked first, so when both children are absent the message names
            // labelText and the divider is never looked up.
            id = ResourceIds.labelText;
            TextView labelText = ViewFinder.find(rootView, id);
            if (labelText != null) {
                id = ResourceIds.labelDivider;
                View dividerView = ViewFinder.find(rootView, id);
                if (dividerView != null) {
                    // The cast happens only after both children are found, and it requires the
                    // root to be a LinearLayout.
                    return new LinearTextBinding2((LinearLayout) rootView, labelText, dividerView);
                }
            }
            break missingId;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LinearTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.linearText;
        // parent supplies layout params only. It must be non-null when attachToParent is true,
        // because addView is then called on it.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
