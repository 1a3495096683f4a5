/*
 * Binds a LinearLayout list screen made of a header sub-layout, a fast scroller, a footer
 * sub-layout, a RecyclerView, a shimmer placeholder layout and an empty-state layout. inflate
 * creates the layout and calls bind, which finds each child by ID and wraps the header and footer
 * in their own binding classes as soon as they are found. bind then returns the assembled binding
 * or throws NullPointerException naming the first missing ID. contentLayout and root refer to the
 * same LinearLayout.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.offers.RecyclerViewFastScroller;

public final class ShimmerListBinding {
    public final TitledImageBinding header;
    private final LinearLayout root;
    public final LinearLayout contentLayout;
    public final LinearLayout emptyState;
    public final RecyclerViewFastScroller fastScroller;
    /**
     * Built by ProfileCardBinding2.bind from the view found under shimmerListFooter.
     */
    public final ProfileCardBinding2 listFooter;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    private ShimmerListBinding(
            LinearLayout root,
            TitledImageBinding header,
            RecyclerViewFastScroller fastScroller,
            ProfileCardBinding2 listFooter,
            RecyclerView recyclerView,
            ShimmerFrameLayout shimmerLayout,
            LinearLayout contentLayout,
            LinearLayout emptyState) {
        this.root = root;
        this.header = header;
        this.fastScroller = fastScroller;
        this.listFooter = listFooter;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
        this.emptyState = emptyState;
    }

    /**
     * The order is header, fast scroller, footer, recycler, shimmer layout, empty state. The
     * header binding is built right after its view is found and before the scroller is checked,
     * and the footer binding is built before the recycler. Example: with every child present
     * except emptyStateLayout, both nested bindings are already built and the root has been cast
     * when resourceId is set to emptyStateLayout and the exception is thrown.
     */
    public static ShimmerListBinding bind(View view) {
        int resourceId = -1;
        View requireView = ViewFinder.find(view, ResourceIds.shimmerListHeader);
        if (requireView != null) {
            TitledImageBinding bind = TitledImageBinding.bind(requireView);
            RecyclerViewFastScroller requireViewById = (RecyclerViewFastScroller) ViewFinder.find(view, ResourceIds.fastScroller);
            if (requireViewById != null) {
                View requireView2 = ViewFinder.find(view, ResourceIds.shimmerListFooter);
                if (requireView2 != null) {
                    ProfileCardBinding2 bind2 = ProfileCardBinding2.bind(requireView2);
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(view, ResourceIds.shimmerListRecycler);
                    if (recyclerView != null) {
                        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.find(view, ResourceIds.shimmerLayout);
                        if (shimmerFrameLayout != null) {
                            // The root is cast here, after five lookups, and the same reference is
                            // passed as both root and contentLayout.
                            LinearLayout linearLayout = (LinearLayout) view;
                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(view, ResourceIds.emptyStateLayout);
                            if (linearLayout2 != null) {
                                return new ShimmerListBinding(linearLayout, bind, requireViewById, bind2, recyclerView, shimmerFrameLayout, linearLayout, linearLayout2);
                            }
                            resourceId = ResourceIds.emptyStateLayout;
                        } else {
                            resourceId = ResourceIds.shimmerLayout;
                        }
                    } else {
                        resourceId = ResourceIds.shimmerListRecycler;
                    }
                } else {
                    resourceId = ResourceIds.shimmerListFooter;
                }
            } else {
                resourceId = ResourceIds.fastScroller;
            }
        } else {
            resourceId = ResourceIds.shimmerListHeader;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static ShimmerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach false returns the LinearLayout root that bind casts. viewGroup must be non-null
        // when z is true, because the root is added to it afterwards.
        View inflate = layoutInflater.inflate(LayoutIds.shimmerListLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
