/*
 * Binds a scrolling list screen: a NestedScrollView root holding an included icon-and-text block,
 * a RecyclerView and two TextViews. bind first resolves the include and wraps it with
 * IconTextBinding.bind, then looks up the remaining views in order. Any lookup that returns null
 * ends the chain and produces an exception naming that ID. inflate builds the layout from
 * LayoutIds.nestedList and delegates to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class NestedListBinding {

    public final TextView emptyText;

    public final TextView countText;

    public final RecyclerView recyclerView;

    public final IconTextBinding includedBlock;

    /**
     * Root view type; bind casts the passed view to it only once every child has been found.
     */
    private final NestedScrollView rootView;

    private NestedListBinding(
            @NonNull NestedScrollView rootView,
            @NonNull IconTextBinding includedBlock,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText,
            @NonNull TextView countText
    ) {
        this.rootView = rootView;
        this.includedBlock = includedBlock;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.countText = countText;
    }

    @NonNull
    public static NestedListBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's ID so the failure message names the first view that is
        // missing.
        int id;
        id = ResourceIds.nestedListIncludedBlock;
        @Nullable View includedBlock = ViewFinder.findChildView(rootView, id);
        if (includedBlock != null) {
            // Nested binding runs right away, so errors inside the included block surface before
            // the list views are even checked.
            IconTextBinding binding_includedBlock = IconTextBinding.bind(includedBlock);

            id = ResourceIds.nestedListRecyclerView;
            @Nullable RecyclerView recyclerView = ViewFinder.findChildView(rootView, id);
            if (recyclerView != null) {
                id = ResourceIds.nestedListEmptyText;
                @Nullable TextView emptyText = ViewFinder.findChildView(rootView, id);
                if (emptyText != null) {
                    id = ResourceIds.nestedListCountText;
                    @Nullable TextView countText = ViewFinder.findChildView(rootView, id);
                    if (countText != null) {
                        // A root that is not a NestedScrollView passes every lookup but fails here
                        // with ClassCastException.
                        return new NestedListBinding(
                                (NestedScrollView) rootView,
                                binding_includedBlock,
                                recyclerView,
                                emptyText,
                                countText
                        );
                    }
                }
            }
        }
        // Only reached after a null lookup; the int ID becomes a resource name for a readable
        // message.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NestedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so the returned View is the layout root; root, if given, supplies
        // layout params.
        View rootView = inflater.inflate(LayoutIds.nestedList, root, false);
        // addView runs on root directly, so root cannot be null when this is true.
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public NestedScrollView getRootView() {
        return rootView;
    }

}
