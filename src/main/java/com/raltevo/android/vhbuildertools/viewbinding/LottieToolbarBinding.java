/*
 * Binds a ConstraintLayout that holds a Lottie animation view, three text views, a toolbar and an
 * app bar. bind looks the six children up in a fixed order through nested null checks, so it
 * either returns a full binding or throws with the resource name of the first missing id. Both
 * inflate overloads create the tree and then go through bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;

public final class LottieToolbarBinding {
    public final AppBarLayout appBar;
    public final LottieAnimationView animationView;
    public final TextView detailView;
    private final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final Toolbar toolbar;
    public final TextView titleView;

    private LottieToolbarBinding(ConstraintLayout rootView, LottieAnimationView animationView, TextView titleView, TextView subtitleView, TextView detailView, Toolbar toolbar, AppBarLayout appBar) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.toolbar = toolbar;
        this.appBar = appBar;
    }

    /**
     * Order is animation, title, subtitle, detail, toolbar, app bar. id is set just before each
     * lookup, so if the first four are found but the toolbar is not, id is
     * ViewIds.lottieToolbarView when the exception message is built.
     */
    public static LottieToolbarBinding bind(View rootView) {
        String missingId;
        int id = ViewIds.lottieToolbarAnimation;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findRequiredViewById(rootView, id);
        if (animationView != null) {
            id = ViewIds.lottieToolbarTitle;
            TextView titleView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
            if (titleView != null) {
                id = ViewIds.lottieToolbarSubtitle;
                TextView subtitleView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
                if (subtitleView != null) {
                    id = ViewIds.lottieToolbarDetail;
                    TextView detailView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
                    if (detailView != null) {
                        id = ViewIds.lottieToolbarView;
                        Toolbar toolbar = (Toolbar) ViewFinder.findRequiredViewById(rootView, id);
                        if (toolbar != null) {
                            id = ViewIds.lottieToolbarAppBar;
                            AppBarLayout appBar = (AppBarLayout) ViewFinder.findRequiredViewById(rootView, id);
                            if (appBar != null) {
                                // Only here is the root cast to ConstraintLayout, so a wrong root
                                // type shows up as ClassCastException after all six children were
                                // found.
                                return new LottieToolbarBinding((ConstraintLayout) rootView, animationView, titleView, subtitleView, detailView, toolbar, appBar);
                            }
                        }
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent, so the root is inflated without parent-derived layout params and stays detached.
     */
    public static LottieToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LottieToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root, not the parent; addView below
        // attaches it when asked and throws NullPointerException for a null parent.
        View root = inflater.inflate(LayoutIds.lottieToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
