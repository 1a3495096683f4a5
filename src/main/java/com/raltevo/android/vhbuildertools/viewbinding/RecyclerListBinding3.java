/*
 * Binds a ConstraintLayout-rooted list layout holding a LinearLayout, a RecyclerView and a title
 * TextView. inflate builds it from LayoutIds.recyclerList and passes the root to bind. bind
 * resolves the three ids in order and throws NullPointerException naming the first one that is
 * absent. The root is stored twice, privately and as the public container field.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout with a list container, a RecyclerView and a title.
 */
public final class RecyclerListBinding3 {

    private final ConstraintLayout rootView;

    public final LinearLayout listLayout;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    /**
     * Same object as rootView, because bind passes the cast root for both arguments.
     */
    public final ConstraintLayout container;

    private RecyclerListBinding3(ConstraintLayout rootView,
                                        LinearLayout listLayout,
                                        RecyclerView recyclerView,
                                        TextView titleView,
                                        ConstraintLayout container) {
        this.rootView = rootView;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.container = container;
    }

    public static RecyclerListBinding3 bind(View view) {
        int id;

        // The lookup order (list layout, then recycler, then title) decides which id is named when
        // several are absent.
        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.recyclerListLayout;
        LinearLayout listContainer = (LinearLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (listContainer == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.recyclerListRecycler;
        RecyclerView rv = (RecyclerView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (rv == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.recyclerListTitle;
        TextView title = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (title == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The view is cast to ConstraintLayout twice, for root and for container; both casts fail
        // together if the root has another type.
        return new RecyclerListBinding3((ConstraintLayout) view, listContainer, rv, title, (ConstraintLayout) view);
    }

    /**
     * Inflation uses attachToRoot false, so parent only supplies layout params. The view is then
     * added by hand, which requires a non-null parent, and it stays added if bind then throws.
     */
    public static RecyclerListBinding3 inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToRoot) {
        int id = com.raltevo.android.vhbuildertools.appwiring.LayoutIds.recyclerList;
        View view = inflater.inflate(id, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
