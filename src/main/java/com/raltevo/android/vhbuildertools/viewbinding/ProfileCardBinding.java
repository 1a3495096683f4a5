/*
 * Creates or wraps the profile_card_1 layout, whose root is a ConstraintLayout, and holds six of
 * its views in public final fields: an avatar, two images, two texts and a LinearLayout. inflate
 * builds the tree, optionally adds it to a parent and passes it to bind. bind resolves each ID in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.raltevo.android.vhbuildertools.res.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileCardBinding {
    private final ConstraintLayout root;

    /**
     * Typed as ShapeableImageView, so the layout's avatar view must be that class or a subclass,
     * not a plain ImageView.
     */
    public final ShapeableImageView avatar;
    public final ImageView badge;
    public final TextView titleText;
    public final ImageView icon;
    public final TextView subtitleText;
    public final LinearLayout container;

    private ProfileCardBinding(ConstraintLayout root,
                               ShapeableImageView avatar,
                               ImageView badge,
                               TextView titleText,
                               ImageView icon,
                               TextView subtitleText,
                               LinearLayout container) {
        this.root = root;
        this.avatar = avatar;
        this.badge = badge;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    /**
     * Returns the root passed to bind, typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is inflated detached
     * and then attached with parent.addView.
     */
    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Always inflates profile_card_1. To bind a tree built from another layout with the same
        // IDs, call bind directly instead.
        View view = inflater.inflate(R.layout.profile_card_1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProfileCardBinding bind(View view) {
        int id;

        id = R.id.avatar;
        // The cast runs before the null check, so a plain ImageView under R.id.avatar fails here
        // with ClassCastException, not with the missing-view error.
        ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildViewById(view, id);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.badge;
        ImageView badge = (ImageView) ViewFinder.findChildViewById(view, id);
        if (badge == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }


        id = R.id.title_text;
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(view, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.subtitle_text;
        TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.container;
        LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // The root is cast to ConstraintLayout only after all six children were found.
        return new ProfileCardBinding((ConstraintLayout) view, avatar, badge, titleText, icon, subtitleText, container);
    }
}
