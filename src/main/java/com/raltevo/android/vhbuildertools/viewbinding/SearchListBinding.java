/*
 * Binds the search list layout, a ConstraintLayout root holding a header, subheader, results
 * RecyclerView, search input, empty-state text and toolbar, to public final fields. inflate
 * creates the layout from LayoutIds.searchList, optionally adds it to the parent, then passes the
 * inflated root to bind. bind resolves the six children by resource id and only then constructs
 * the instance, and getRoot returns the root it was given.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class SearchListBinding {
    public final TextView emptyText;
    public final TextView headerText;
    private final ConstraintLayout rootView;
    public final RecyclerView resultsList;
    public final EditText searchInput;
    public final TextView subheaderText;
    public final Toolbar toolbar;

    private SearchListBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, RecyclerView recyclerView, EditText editText, TextView textView3, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.headerText = textView;
        this.subheaderText = textView2;
        this.resultsList = recyclerView;
        this.searchInput = editText;
        this.emptyText = textView3;
        this.toolbar = toolbar;
    }

    /**
     * Lookups run header, subheader, results, input, empty text, toolbar, each only after the
     * previous one returned a view. The id local is reassigned before each lookup so the throw
     * below can name the missing one, for example ResourceIds.searchListEmptyText when the empty
     * text is absent.
     */
    public static SearchListBinding bind(View view) {
        int id = ResourceIds.searchListHeaderText;
        TextView headerText = (TextView) ViewFinder.findView(view, id);
        if (headerText != null) {
            id = ResourceIds.searchListSubheaderText;
            TextView subheaderText = (TextView) ViewFinder.findView(view, id);
            if (subheaderText != null) {
                id = ResourceIds.searchListResults;
                RecyclerView resultsList = (RecyclerView) ViewFinder.findView(view, id);
                if (resultsList != null) {
                    id = ResourceIds.searchListInput;
                    EditText searchInput = (EditText) ViewFinder.findView(view, id);
                    if (searchInput != null) {
                        id = ResourceIds.searchListEmptyText;
                        TextView emptyText = (TextView) ViewFinder.findView(view, id);
                        if (emptyText != null) {
                            id = ResourceIds.searchListToolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findView(view, id);
                            if (toolbar != null) {
                                // A root that is not a ConstraintLayout fails this cast with
                                // ClassCastException, not the NullPointerException below.
                                return new SearchListBinding(
                                        (ConstraintLayout) view,
                                        headerText,
                                        subheaderText,
                                        resultsList,
                                        searchInput,
                                        emptyText,
                                        toolbar
                                );
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates with attachToRoot false even when the caller asks to attach, so the returned
        // view is the inflated root rather than the parent. parent, if given, only supplies layout
        // params until addView below attaches the view, and it must be non-null when attachToRoot
        // is true.
        View root = inflater.inflate(LayoutIds.searchList, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
