/*
 * Binds a LinearLayout-rooted layout that holds two RecyclerViews and a nested footer layout.
 * inflate creates the layout from LayoutIds.dualRecycler and passes its root to bind. bind checks
 * the two lists in order, then hands the footer's root view to ToolbarOnlyBinding.bind and keeps
 * that nested binding as a field. A missing id throws NullPointerException naming the resource,
 * and the root cast happens last, after all lookups.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A layout containing two recyclerviews and a footer.
 */
public final class DualRecyclerBinding {

    private final LinearLayout rootView;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    /**
     * Nested binding for the footer, built from the view found under dualRecyclerFooter.
     */
    public final ToolbarOnlyBinding footerBinding;

    private DualRecyclerBinding(LinearLayout rootView,
                                       RecyclerView firstList,
                                       RecyclerView secondList,
                                       ToolbarOnlyBinding footerBinding) {
        this.rootView = rootView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.footerBinding = footerBinding;
    }

    public static DualRecyclerBinding bind(View view) {
        int id;

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.dualRecyclerFirstList;
        RecyclerView rv1 = (RecyclerView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (rv1 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.dualRecyclerSecondList;
        RecyclerView rv2 = (RecyclerView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (rv2 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.dualRecyclerFooter;
        View footerView = com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        ToolbarOnlyBinding footerBinding;
        // Only the footer's presence is checked here; its children are bound by
        // ToolbarOnlyBinding.bind, and the footer view itself is not cast.
        if (footerView != null) {
            footerBinding = ToolbarOnlyBinding.bind(footerView);
        } else {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The LinearLayout cast comes after every lookup, so a wrong root type surfaces only once
        // all the children have been found.
        return new DualRecyclerBinding((LinearLayout) view, rv1, rv2, footerBinding);
    }

    /**
     * parent must be non-null when attachToRoot is true. The view is added before bind runs, so it
     * stays attached if bind throws.
     */
    public static DualRecyclerBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToRoot) {
        int id = com.raltevo.android.vhbuildertools.appwiring.LayoutIds.dualRecycler;
        View view = inflater.inflate(id, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
