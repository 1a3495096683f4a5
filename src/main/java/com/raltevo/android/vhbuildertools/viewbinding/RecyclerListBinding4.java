/*
 * Binds a LinearLayout-rooted list layout holding a RecyclerView and a footer child that gets its
 * own ToolbarOnlyBinding. bind looks up the list first, then the footer, wraps the footer and
 * builds the holder. A missing child throws a NullPointerException naming its resource. inflate
 * inflates the layout and delegates to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class RecyclerListBinding4 {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Created by ToolbarOnlyBinding.bind on the footer child; any exception from that call
     * propagates out of this bind.
     */
    @NonNull
    public final ToolbarOnlyBinding footerBinding;

    /**
     * If the list lookup fails, id keeps its initial list id; if only the footer fails, id becomes
     * footerId. Example: a layout with the list but no footer throws with the footer's resource
     * name, and ToolbarOnlyBinding.bind is never called.
     */
    @NonNull
    public static RecyclerListBinding4 bind(@NonNull View view) {
        int id = ResourceIds.recyclerListView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findRequiredView(view, id);
        if (recyclerView != null) {
            int footerId = ResourceIds.recyclerListFooter;
            View footer = ViewFinder.findRequiredView(view, footerId);
            if (footer != null) {
                ToolbarOnlyBinding footerBinding = ToolbarOnlyBinding.bind(footer);
                return new RecyclerListBinding4((LinearLayout) view, recyclerView, footerBinding);
            }
            id = footerId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates detached so parent only supplies layout params, then calls addView when
     * attachToParent is true, which needs a non-null parent, and binds afterwards.
     */
    @NonNull
    public static RecyclerListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.recyclerListLinear, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private RecyclerListBinding4(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ToolbarOnlyBinding footerBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.footerBinding = footerBinding;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
