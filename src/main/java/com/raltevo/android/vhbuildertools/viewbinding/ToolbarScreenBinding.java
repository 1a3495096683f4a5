/*
 * Binds a CoordinatorLayout screen with a toolbar and four included sections: a navigation row, a
 * list section, a search row and a footer, each wrapped by its own binding as soon as it is found.
 * inflate builds the tree from toolbarScreenLayout and calls bind. bind walks the five children in
 * a fixed order and throws a NullPointerException naming the first missing ID.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ToolbarScreenBinding {
    public final FooterIncludeBinding footerSection;
    /**
     * Bound by LinearIncludeBinding.bind, so the child under listSectionId must be a LinearLayout
     * containing headerRowId.
     */
    public final LinearIncludeBinding listSection;
    public final LabelBinding navigationRow;
    public final ExploreTripBinding searchRow;
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    private ToolbarScreenBinding(CoordinatorLayout rootView,
                                 LabelBinding navigationRow,
                                 LinearIncludeBinding listSection,
                                 Toolbar toolbar,
                                 ExploreTripBinding searchRow,
                                 FooterIncludeBinding footerSection) {
        this.rootView = rootView;
        this.navigationRow = navigationRow;
        this.listSection = listSection;
        this.toolbar = toolbar;
        this.searchRow = searchRow;
        this.footerSection = footerSection;
    }

    /**
     * Lookups run navigation, list section, toolbar, search row, footer, and each one reassigns id
     * first. For example, if the toolbar is missing, navigation and list were already bound, the
     * message names toolbarId, and search and footer are never looked up.
     */
    public static ToolbarScreenBinding bind(View rootView) {
        int id = ResourceIds.navigationRowId;
        View navigationView = ViewFinder.findChildViewById(rootView, id);
        if (navigationView != null) {
            LabelBinding navigationBinding = LabelBinding.bind(navigationView);
            id = ResourceIds.listSectionId;
            View listView = ViewFinder.findChildViewById(rootView, id);
            if (listView != null) {
                // A list section without its header row throws from LinearIncludeBinding.bind
                // naming headerRowId, not listSectionId.
                LinearIncludeBinding listBinding = LinearIncludeBinding.bind(listView);
                id = ResourceIds.toolbarId;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = ResourceIds.searchRowId;
                    View searchView = ViewFinder.findChildViewById(rootView, id);
                    if (searchView != null) {
                        ExploreTripBinding searchBinding = ExploreTripBinding.bind(searchView);
                        // Shares footerSectionId with TabbedComposeBinding's footer lookup.
                        id = ResourceIds.footerSectionId;
                        View footerView = ViewFinder.findChildViewById(rootView, id);
                        if (footerView != null) {
                            FooterIncludeBinding footerBinding = FooterIncludeBinding.bind(footerView);
                            return new ToolbarScreenBinding((CoordinatorLayout) rootView,
                                    navigationBinding,
                                    listBinding,
                                    toolbar,
                                    searchBinding,
                                    footerBinding);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The parent provides layout params during inflation, and addView runs only when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static ToolbarScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.toolbarScreenLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }
}
