/*
 * Inflates and binds the legal screen. Both inflate overloads end in bind, which requires the list
 * and the toolbar to be children of the root and wraps the toolbar in its own ToolbarOnlyBinding.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.res.R;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

/**
 * Binding of legal_activity: a LinearLayout root with the included toolbar and the list of legal items.
 */
public final class LegalActivityBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarOnlyBinding toolbar;

    private LegalActivityBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull ToolbarOnlyBinding toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static LegalActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates without a parent, so the root gets no layout params from
        // a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LegalActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean shouldAttachToParent) {
        // Inflating unattached keeps root as the layout's own top view, which bind and getRoot
        // rely on.
        View root = inflater.inflate(R.layout.legal_activity, parent, false);
        if (shouldAttachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LegalActivityBinding bind(@NonNull View rootView) {
        // The list is checked before the toolbar. id tracks whichever lookup came last, so the
        // exception names the first view that is absent.
        int id = R.id.legalItemList;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.legalToolbar;
            View toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The root is cast to LinearLayout, so binding a view whose root is some other
                // class fails here with ClassCastException.
                return new LegalActivityBinding((LinearLayout) rootView, recyclerView, ToolbarOnlyBinding.bind(toolbar));
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
