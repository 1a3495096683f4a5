/*
 * Binds an inflated layout with a RelativeLayout root to typed fields: a frame, collapsing
 * toolbar, coordinator, button, progress bar, toolbar, list and a nested section-row binding. bind
 * looks each child up in a fixed order through nested null checks and either builds the whole
 * object or throws, so no partly bound instance is returned. The inflate overloads create the view
 * tree and then hand it to bind, so every path to an instance goes through the same checks.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarBinding {
    public final Button button;
    public final RelativeLayout contentLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final RelativeInfoBinding sectionRow;
    /**
     * Same object as contentLayout, since bind passes the cast root for both.
     */
    private final RelativeLayout rootView;
    public final Toolbar toolbar;

    private CollapsingToolbarBinding(RelativeLayout rootView, FrameLayout frameLayout, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, Button button, ProgressBar progressBar, RelativeLayout contentLayout, Toolbar toolbar, RecyclerView recyclerView, RelativeInfoBinding sectionRow) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.button = button;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.sectionRow = sectionRow;
    }

    /**
     * Each lookup first stores its id in id, so when a check fails and control drops out of the
     * nested ifs, id still holds the id that was not found. For example, if the frame and
     * collapsing toolbar are found but the coordinator is not, id ends as
     * ViewIds.collapsingCoordinator and the message names that resource.
     */
    public static CollapsingToolbarBinding bind(View rootView) {
        String missingId;
        int id = ViewIds.collapsingFrame;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findRequiredViewById(rootView, id);
        if (frameLayout != null) {
            id = ViewIds.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findRequiredViewById(rootView, id);
            if (collapsingToolbar != null) {
                id = ViewIds.collapsingCoordinator;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findRequiredViewById(rootView, id);
                if (coordinatorLayout != null) {
                    id = ViewIds.collapsingButton;
                    Button button = (Button) ViewFinder.findRequiredViewById(rootView, id);
                    if (button != null) {
                        id = ViewIds.collapsingProgress;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findRequiredViewById(rootView, id);
                        if (progressBar != null) {
                            // The root itself serves as the content layout, so it must be a
                            // RelativeLayout; otherwise this cast throws ClassCastException before
                            // the toolbar is looked up.
                            RelativeLayout content = (RelativeLayout) rootView;
                            id = ViewIds.collapsingToolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findRequiredViewById(rootView, id);
                            if (toolbar != null) {
                                id = ViewIds.collapsingRecycler;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findRequiredViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = ViewIds.collapsingSectionRow;
                                    View bannerView = ViewFinder.findRequiredViewById(rootView, id);
                                    if (bannerView != null) {
                                        // The found container is handed to
                                        // RelativeInfoBinding.bind to build the nested binding,
                                        // the last step before the constructor runs.
                                        RelativeInfoBinding sectionRow = RelativeInfoBinding.bind(bannerView);
                                        return new CollapsingToolbarBinding(content, frameLayout, collapsingToolbar, coordinatorLayout, button, progressBar, content, toolbar, recyclerView, sectionRow);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the exception message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is not
     * attached.
     */
    public static CollapsingToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CollapsingToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the new root rather
        // than the parent, while a non-null parent still supplies layout params; attaching is done
        // by hand below. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.collapsingToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
