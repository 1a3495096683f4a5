package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;

/**
 * Binds the recyclerPanel layout: a list plus a footer include bound as ToolbarOnlyBinding.
 * panelLayout and getRoot() return the same object.
 */
public final class RecyclerPanelBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ToolbarOnlyBinding footerBinding;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RelativeLayout panelLayout;

    private RecyclerPanelBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout panelLayout,
                                 @NonNull RecyclerView itemList, @NonNull ToolbarOnlyBinding footerBinding) {
        this.rootView = rootView;
        this.panelLayout = panelLayout;
        this.itemList = itemList;
        this.footerBinding = footerBinding;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(LayoutIds.recyclerPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View rootView) {
        // The root view also serves as the panel layout.
        RelativeLayout panel = (RelativeLayout) rootView;

        // The root cast above runs before any lookup, so a root of another type fails with
        // ClassCastException before any id is checked.
        int id;
        id = ViewIds.recyclerPanelItemList;
        RecyclerView list = (RecyclerView) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
        if (list != null) {
            id = ViewIds.recyclerPanelFooter;
            View footer = com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
            if (footer != null) {
                // The footer is fully bound here, so a view missing inside it raises that
                // binding's error.
                ToolbarOnlyBinding footerBinding = ToolbarOnlyBinding.bind(footer);
                // panel is passed twice because the root and the panel layout are one view.
                return new RecyclerPanelBinding(panel, panel, list, footerBinding);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
