/*
 * Binds a layout inflated from ResIdsBlockU.MSG_EXTENSION_CARD_VIEW, whose root is a LinearLayout,
 * to an included header binding, a list container, a RecyclerView and an appcompat Toolbar. bind
 * resolves them in that order and stops with a NullPointerException at the first missing ID;
 * inflate creates the root and delegates to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResIdsBlockU;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ListToolbarBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Wraps the view found under MONITORING_VIEW_GROUP through IconTextBinding.bind.
     */
    @NonNull
    public final IconTextBinding includedHeader;

    @NonNull
    public final LinearLayout listContainer;

    /**
     * Found under STATIC_PROGRESS_TEXT_CARD; toolbar comes from STATIC_PROGRESS_TEXT and
     * listContainer from MONITORING_CARD_LIST.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private ListToolbarBinding(@NonNull LinearLayout rootLayout, @NonNull IconTextBinding includedHeader, @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.includedHeader = includedHeader;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ListToolbarBinding bind(@NonNull View rootView) {
        int id = ResourceIds.MONITORING_VIEW_GROUP;
        View header = ViewFinder.findChildViewById(rootView, id);
        if (header != null) {
            // The header binding is built right after its view is found and before the remaining
            // lookups, so anything it throws comes first.
            IconTextBinding includedHeader = IconTextBinding.bind(header);
            id = ResourceIds.MONITORING_CARD_LIST;
            LinearLayout listContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (listContainer != null) {
                id = ResourceIds.STATIC_PROGRESS_TEXT_CARD;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ResourceIds.STATIC_PROGRESS_TEXT;
                    // A view under this ID that is not an androidx.appcompat Toolbar throws
                    // ClassCastException instead of reaching the missing-view message.
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        return new ListToolbarBinding((LinearLayout) rootView, includedHeader, listContainer, recyclerView, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean shouldAttachToParent) {
        // Inflates without attaching so that the layout root is returned, then adds it to parent
        // only when asked.
        View root = inflater.inflate(ResIdsBlockU.MSG_EXTENSION_CARD_VIEW, parent, false);
        if (shouldAttachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
