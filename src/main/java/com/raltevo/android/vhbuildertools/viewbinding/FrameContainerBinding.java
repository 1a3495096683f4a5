/*
 * Binds a FrameLayout container that holds two included sub-layouts. Each child found by id is
 * handed to its own binding class: FooterIncludeBinding for the header slot and
 * ScrollContentBinding for the footer slot. inflate creates the layout and then calls bind, so
 * both entry points go through the same checks and the same missing-id exception.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class FrameContainerBinding {
    public final FooterIncludeBinding headerBinding;
    public final ScrollContentBinding footerBinding;
    private final FrameLayout rootView;

    private FrameContainerBinding(FrameLayout rootView, FooterIncludeBinding headerBinding,
                                  ScrollContentBinding footerBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
    }

    public static FrameContainerBinding bind(View view) {
        int resId = ResourceIds.frameContainerHeader;
        View headerView = ViewFinder.findChildViewById(view, resId);
        if (headerView != null) {
            // The header's nested bind runs before the footer lookup. So a missing view inside the
            // header sub-layout is reported from that binding before the footer is checked.
            FooterIncludeBinding headerBinding = FooterIncludeBinding.bind(headerView);
            resId = ResourceIds.frameContainerFooter;
            View footerView = ViewFinder.findChildViewById(view, resId);
            if (footerView != null) {
                ScrollContentBinding footerBinding = ScrollContentBinding.bind(footerView);
                return new FrameContainerBinding((FrameLayout) view, headerBinding, footerBinding);
            }
        }
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is always inflated with false for attaching, so parent only supplies layout
     * params. The view is added by hand only when attachToParent is true, and parent must then be
     * non-null.
     */
    public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.frameContainer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
