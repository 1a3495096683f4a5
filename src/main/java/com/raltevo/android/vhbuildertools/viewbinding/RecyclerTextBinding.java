/*
 * Binds a ConstraintLayout that holds a RecyclerView and a text view. bind looks up the list first
 * and then the text, and wraps both with the root. If either is missing, it throws a
 * NullPointerException naming that view's resource id.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class RecyclerTextBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    private final ConstraintLayout rootView;

    private RecyclerTextBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView emptyText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * If the list is absent, the text is never searched and the error names recyclerTextList. If
     * only the text is absent, the error names recyclerTextEmpty.
     */
    public static RecyclerTextBinding bind(View view) {
        int resId = ResourceIds.recyclerTextList;
        RecyclerView recyclerView = ViewFinder.findChildViewById(view, resId);
        if (recyclerView != null) {
            resId = ResourceIds.recyclerTextEmpty;
            TextView emptyText = ViewFinder.findChildViewById(view, resId);
            if (emptyText != null) {
                return new RecyclerTextBinding((ConstraintLayout) view, recyclerView, emptyText);
            }
        }
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
