/*
 * Turns a row view into typed references. bind fetches three children from the root through the
 * generic ViewFinder, whose return type is inferred from each assignment; the private constructor
 * only stores them.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.R;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

/**
 * Binds the passenger row of the filters screen: the count between its remove and add icons.
 */
public final class HeaderRowBinding {
    private final View rootView;
    public final ImageView explorePassengersAddImageView;
    public final TextView explorePassengersCountTextView;
    public final ImageView explorePassengersRemoveImageView;

    private HeaderRowBinding(View rootView, ImageView addView, TextView countView, ImageView removeView) {
        this.rootView = rootView;
        this.explorePassengersAddImageView = addView;
        this.explorePassengersCountTextView = countView;
        this.explorePassengersRemoveImageView = removeView;
    }

    public View getRoot() {
        return rootView;
    }

    /** Throws naming the first of the three views that the row lacks. */
    public static HeaderRowBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a nested check fails the message names that
        // exact view. If the add image is found but the count is missing, the remove image is
        // never searched.
        int id = R.id.explorePassengersAddImageView;
        // No cast is written because the generic return type is inferred, so a view of the wrong
        // class fails with ClassCastException here rather than later at use.
        ImageView addView = ViewFinder.findView(rootView, id);
        if (addView != null) {
            id = R.id.explorePassengersCountTextView;
            TextView countView = ViewFinder.findView(rootView, id);
            if (countView != null) {
                id = R.id.explorePassengersRemoveImageView;
                ImageView removeView = ViewFinder.findView(rootView, id);
                if (removeView != null) {
                    return new HeaderRowBinding(rootView, addView, countView, removeView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
