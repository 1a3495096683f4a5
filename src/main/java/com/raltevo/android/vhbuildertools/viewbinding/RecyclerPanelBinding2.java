/*
 * Binds a RelativeLayout-rooted panel made of a header section, a RecyclerView and a footer
 * section, with each section wrapped in its own nested binding. inflate creates the layout from
 * LayoutIds.recyclerPanel and calls bind. bind resolves the header, list and footer in that order
 * and throws NullPointerException with the resource name at the first missing one. The root serves
 * as both rootView and container.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout variant containing header, recycler view and footer.
 */
public final class RecyclerPanelBinding2 {

    private final RelativeLayout rootView;
    /**
     * Nested binding built from the view found under recyclerPanelHeader.
     */
    public final FooterIncludeBinding header;
    public final RecyclerView recyclerView;
    public final RelativeLayout container;
    public final ToolbarOnlyBinding footer;

    private RecyclerPanelBinding2(RelativeLayout rootView,
                                         FooterIncludeBinding header,
                                         RecyclerView recyclerView,
                                         RelativeLayout container,
                                         ToolbarOnlyBinding footer) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.container = container;
        this.footer = footer;
    }

    public static RecyclerPanelBinding2 bind(View view) {
        int id;

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.recyclerPanelHeader;
        View headerView = com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        FooterIncludeBinding header;
        // The header view is not cast; only its presence is checked before
        // FooterIncludeBinding.bind takes it. As a result, the header binding is built before the
        // list is looked up.
        if (headerView != null) {
            header = FooterIncludeBinding.bind(headerView);
        } else {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.recyclerPanelList;
        RecyclerView rv = (RecyclerView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (rv == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.recyclerPanelFooter;
        View footerLayout = com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        ToolbarOnlyBinding footer;
        // As with the header, the footer's children are bound by ToolbarOnlyBinding.bind after the
        // presence check.
        if (footerLayout != null) {
            footer = ToolbarOnlyBinding.bind(footerLayout);
        } else {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast twice so that rootView and container hold the same object.
        return new RecyclerPanelBinding2((RelativeLayout) view, header, rv,
                (RelativeLayout) view, footer);
    }

    /**
     * parent must be non-null when attachToRoot is true; the view joins parent before bind runs,
     * so it stays there if bind throws.
     */
    public static RecyclerPanelBinding2 inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToRoot) {
        int id = com.raltevo.android.vhbuildertools.appwiring.LayoutIds.recyclerPanel;
        View view = inflater.inflate(id, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
