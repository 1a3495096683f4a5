/*
 * Binds a LinearLayout pairing a label TextView with a value TextView. inflate creates the layout
 * and calls bind, which finds the label and then the value, and returns the binding or throws
 * NullPointerException naming the first missing ID.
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

public final class TextPairBinding {
    public final TextView label;
    private final LinearLayout root;
    public final TextView value;
    private TextPairBinding(LinearLayout root, TextView label, TextView value) {
        this.root = root;
        this.label = label;
        this.value = value;
    }

    /**
     * A pair missing its value but not its label reports pairValue. The root is cast to
     * LinearLayout only once both lookups succeed.
     */
    public static TextPairBinding bind(View view) {
        int resourceId = -1;
        TextView textView = (TextView) ViewFinder.find(view, ResourceIds.pairLabel);
        if (textView != null) {
            TextView textView2 = (TextView) ViewFinder.find(view, ResourceIds.pairValue);
            if (textView2 != null) {
                return new TextPairBinding((LinearLayout) view, textView, textView2);
            }
            resourceId = ResourceIds.pairValue;
        } else {
            resourceId = ResourceIds.pairLabel;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static TextPairBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach false returns the layout root that bind casts. The root is added to viewGroup
        // only when z is true, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.textPairLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
