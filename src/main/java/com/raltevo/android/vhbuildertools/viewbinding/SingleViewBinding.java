/*
 * Binds a LinearLayout whose one required child is a divider view found by ID. inflate creates the
 * layout and passes it to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class SingleViewBinding {
    public final View divider;
    private final LinearLayout root;
    private SingleViewBinding(LinearLayout root, View divider) {
        this.root = root;
        this.divider = divider;
    }

    /**
     * With one required view there is no resourceId variable, so the missing-view message always
     * names singleViewDivider. The root cast happens only once the divider is found.
     */
    public static SingleViewBinding bind(View view) {
        View requireView = ViewFinder.find(view, ResourceIds.singleViewDivider);
        if (requireView != null) {
            return new SingleViewBinding((LinearLayout) view, requireView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ResourceIds.singleViewDivider)));
    }

    public static SingleViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach false returns the LinearLayout root. When z is true it is added to viewGroup,
        // which must be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.singleViewLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
