/*
 * Binds a ConstraintLayout root holding a logo image, an avatar image, a progress bar, a content
 * LinearLayout, a Toolbar and an AppBarLayout. bind looks these six up by id in that order, stops
 * at the first one that is absent and throws with its resource name. Only when all six are found
 * is the root cast and the binding built. The one-argument inflate calls the three-argument one
 * with no parent.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarAppBarBinding {
    private final ConstraintLayout rootView;

    public final ImageView logoImage;

    public final ImageView avatarImage;

    public final ProgressBar progressBar;

    public final LinearLayout contentLayout;

    public final Toolbar toolbar;

    public final AppBarLayout appBar;

    private ToolbarAppBarBinding(ConstraintLayout rootView, ImageView logoImage, ImageView avatarImage, ProgressBar progressBar, LinearLayout contentLayout, Toolbar toolbar, AppBarLayout appBar) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.appBar = appBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarAppBarBinding bind(View rootView) {

        // id is reassigned before each lookup, so it names the failing view. For example, if the
        // logo, avatar and progress bar exist but the content layout does not, the message reports
        // toolbarContent.
        int id;
        missingId: {
            id = ResourceIds.toolbarLogo;
            ImageView logoImage = ViewFinder.find(rootView, id);
            if (logoImage != null) {
                id = ResourceIds.toolbarAvatar;
                ImageView avatarImage = ViewFinder.find(rootView, id);
                if (avatarImage != null) {
                    id = ResourceIds.toolbarProgress;
                    ProgressBar progressBar = ViewFinder.find(rootView, id);
                    if (progressBar != null) {
                        id = ResourceIds.toolbarContent;
                        LinearLayout contentLayout = ViewFinder.find(rootView, id);
                        if (contentLayout != null) {
                            // toolbar is looked up before appBar. The order only matters for which
                            // id the failure message names.
                            id = ResourceIds.toolbar;
                            Toolbar toolbar = ViewFinder.find(rootView, id);
                            if (toolbar != null) {
                                id = ResourceIds.appBar;
                                AppBarLayout appBar = ViewFinder.find(rootView, id);
                                if (appBar != null) {
                                    // The cast to ConstraintLayout happens only after all six
                                    // children are found.
                                    return new ToolbarAppBarBinding((ConstraintLayout) rootView, logoImage, avatarImage, progressBar, contentLayout, toolbar, appBar);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        // getResourceName converts the failed id into a readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ToolbarAppBarBinding inflate(LayoutInflater inflater) {
        // With parent null and attachToParent false, the root is never attached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    public static ToolbarAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.toolbarAppBar;
        // attachToParent is handled by addView after inflating. Passing true with a null parent
        // would throw at addView; the one-argument overload never does this.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs on the root whether or not it was attached.
        return bind(rootView);
    }
}
