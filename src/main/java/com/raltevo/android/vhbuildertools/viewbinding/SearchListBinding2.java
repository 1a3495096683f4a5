/*
 * Binds a search list screen under a LinearLayout root: a SearchView, a results LinearLayout, a
 * RecyclerView and a Toolbar, using the appcompat versions of SearchView and Toolbar. inflate
 * builds the tree from LayoutIds.searchList2 and passes its root to bind. bind finds the four
 * children in order and fails on the first absent one.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;

public final class SearchListBinding2 {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout resultsLayout;

    @NonNull
    public final RecyclerView resultsList;

    /**
     * Typed as the androidx.appcompat SearchView, so a platform android.widget.SearchView under
     * this id would fail the cast in bind.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final Toolbar toolbar;

    private SearchListBinding2(@NonNull LinearLayout rootView, @NonNull SearchView searchView, @NonNull LinearLayout resultsLayout,
                               @NonNull RecyclerView resultsList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.resultsLayout = resultsLayout;
        this.resultsList = resultsList;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot returns the new root, which bind needs. The optional
        // attach happens in the next step.
        View root = inflater.inflate(LayoutIds.searchList2, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding2 bind(@NonNull View rootView) {
        int id;
        id = ViewIds.searchListSearchView;
        SearchView search = (SearchView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
        if (search != null) {
            id = ViewIds.searchListResultsLayout;
            LinearLayout results = (LinearLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
            if (results != null) {
                id = ViewIds.searchListResultsList;
                RecyclerView recycler = (RecyclerView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                if (recycler != null) {
                    id = ViewIds.searchListToolbar;
                    Toolbar toolbar = (Toolbar) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                    if (toolbar != null) {
                        // The root is cast last, only after all four children were found.
                        return new SearchListBinding2((LinearLayout) rootView, search, results, recycler, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
