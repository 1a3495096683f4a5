/*
 * Binds a two-text row inside a LinearLayout root, exposing a label view and a value view. inflate
 * creates the row and calls bind. bind looks up both ids in order and throws a
 * NullPointerException naming the first one not found.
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

public final class TwoLabelRowBinding {
    private final LinearLayout rootView;

    public final TextView labelText;
    public final TextView valueText;

    private TwoLabelRowBinding(
            LinearLayout rootView,
            TextView labelText,
            TextView valueText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot stays false so bind receives the row's root. A true attachToParent then
     * requires a non-null parent for addView.
     */
    public static TwoLabelRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.twoLabelRow, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static TwoLabelRowBinding bind(View rootView) {
        int id;

        // A missing required view breaks out to the exception below.
        missingId: {
            id = ResourceIds.twoLabelRowLabelText;
            TextView labelText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.twoLabelRowValueText;
            TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Cast only after both lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException here, not the missing-view exception.
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new TwoLabelRowBinding(rootLayout, labelText, valueText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
