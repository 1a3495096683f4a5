/*
 * Binds a scrolling screen whose NestedScrollView root holds four included sections, each wrapped
 * in its own nested binding, plus two ShimmerFrameLayouts. bind resolves the header, body, footer
 * and list sections in that order and delegates each to that section's own bind, then looks up
 * both shimmer views. inflate builds the tree from scroll_shimmer and passes it to bind. A missing
 * top-level id ends the chain with a NullPointerException naming it. An exception from a section's
 * own bind, such as ButtonRecyclerBinding's, escapes uncaught and carries that section's inner id
 * instead.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ScrollShimmerBinding {
    private final NestedScrollView rootView;
    public final ScrollHeaderBinding headerBinding;
    public final RecyclerListBinding2 bodyBinding;
    /**
     * The same object as rootView, set by casting the root rather than by a lookup.
     */
    public final NestedScrollView scrollView;
    public final ActionListBinding footerBinding;
    /**
     * Built by ButtonRecyclerBinding.bind from the list_section view, so that view must itself be
     * a LinearLayout holding submit_button, item_list and empty_text.
     */
    public final ButtonRecyclerBinding sectionBinding;
    public final ShimmerFrameLayout shimmerPrimary;
    public final ShimmerFrameLayout shimmerSecondary;

    private ScrollShimmerBinding(NestedScrollView rootView, ScrollHeaderBinding headerBinding,
            RecyclerListBinding2 bodyBinding, NestedScrollView scrollView, ActionListBinding footerBinding,
            ButtonRecyclerBinding sectionBinding, ShimmerFrameLayout shimmerPrimary,
            ShimmerFrameLayout shimmerSecondary) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
        this.scrollView = scrollView;
        this.footerBinding = footerBinding;
        this.sectionBinding = sectionBinding;
        this.shimmerPrimary = shimmerPrimary;
        this.shimmerSecondary = shimmerSecondary;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ScrollShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is added to it below when attachToParent is
        // true, which requires a non-null parent.
        View rootView = inflater.inflate(LayoutIds.scroll_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ScrollShimmerBinding bind(View rootView) {
        int id = ResourceIds.header_section;
        View boundView = ViewFinder.findChildViewById(rootView, id);
        if (boundView != null) {
            // The header's bind runs before body_section is looked up, so an exception from it
            // stops the rest of the chain.
            ScrollHeaderBinding headerBinding = ScrollHeaderBinding.bind(boundView);
            id = ResourceIds.body_section;
            // boundView is reused for each section; each found view is handed to its binding
            // before the next lookup overwrites it.
            boundView = ViewFinder.findChildViewById(rootView, id);
            if (boundView != null) {
                RecyclerListBinding2 bodyBinding = RecyclerListBinding2.bind(boundView);
                // scrollView is taken from the root, not found by id, so it can never trigger the
                // missing-view error.
                NestedScrollView scrollView = (NestedScrollView) rootView;
                id = ResourceIds.footer_section;
                boundView = ViewFinder.findChildViewById(rootView, id);
                if (boundView != null) {
                    ActionListBinding footerBinding = ActionListBinding.bind(boundView);
                    id = ResourceIds.list_section;
                    boundView = ViewFinder.findChildViewById(rootView, id);
                    if (boundView != null) {
                        ButtonRecyclerBinding sectionBinding = ButtonRecyclerBinding.bind(boundView);
                        id = ResourceIds.shimmer_primary;
                        ShimmerFrameLayout shimmerPrimary = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
                        if (shimmerPrimary != null) {
                            id = ResourceIds.shimmer_secondary;
                            ShimmerFrameLayout shimmerSecondary = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
                            if (shimmerSecondary != null) {
                                return new ScrollShimmerBinding((NestedScrollView) rootView, headerBinding,
                                        bodyBinding, scrollView, footerBinding, sectionBinding,
                                        shimmerPrimary, shimmerSecondary);
                            }
                        }
                    }
                }
            }
        }
        // Example: if footer_section exists but list_section does not, id holds list_section here
        // and the two shimmer ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
