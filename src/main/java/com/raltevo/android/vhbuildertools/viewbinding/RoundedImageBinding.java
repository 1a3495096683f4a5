/*
 * Binds a ConstraintLayout card with a name, a RoundedImageView photo, a badge, a divider, an
 * icon, an info layout and a description to typed fields. bind looks the seven children up in a
 * fixed order through nested null checks and either returns a complete binding or throws with the
 * first missing id's resource name. There is no inflate, so callers bind a view inflated
 * elsewhere.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.RoundedImageView;

public final class RoundedImageBinding {
    public final ImageView badgeView;
    public final TextView descriptionView;
    /**
     * Kept as a plain View: bind never casts it, so any view type with this id is accepted.
     */
    public final View dividerView;
    public final RelativeLayout infoLayout;
    public final ImageView iconView;
    public final TextView nameView;
    public final RoundedImageView photoView;
    private final ConstraintLayout rootView;

    private RoundedImageBinding(ConstraintLayout rootView, TextView nameView, RoundedImageView photoView, ImageView badgeView, View dividerView, ImageView iconView, RelativeLayout infoLayout, TextView descriptionView) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.photoView = photoView;
        this.badgeView = badgeView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.descriptionView = descriptionView;
    }

    /**
     * Order is name, photo, badge, divider, icon, info, description, and id is set before each
     * lookup. If the name and photo are found but the badge is not, id is
     * ViewIds.roundedImageBadge when control reaches the throw, so only that first missing view is
     * named.
     */
    public static RoundedImageBinding bind(View rootView) {
        String missingId;
        int id = ViewIds.roundedImageName;
        TextView nameView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
        if (nameView != null) {
            id = ViewIds.roundedImagePhoto;
            RoundedImageView photoView = (RoundedImageView) ViewFinder.findRequiredViewById(rootView, id);
            if (photoView != null) {
                id = ViewIds.roundedImageBadge;
                ImageView badgeView = (ImageView) ViewFinder.findRequiredViewById(rootView, id);
                if (badgeView != null) {
                    id = ViewIds.roundedImageDivider;
                    View dividerView = ViewFinder.findRequiredViewById(rootView, id);
                    if (dividerView != null) {
                        id = ViewIds.roundedImageIcon;
                        ImageView iconView = (ImageView) ViewFinder.findRequiredViewById(rootView, id);
                        if (iconView != null) {
                            id = ViewIds.roundedImageInfo;
                            RelativeLayout infoLayout = (RelativeLayout) ViewFinder.findRequiredViewById(rootView, id);
                            if (infoLayout != null) {
                                id = ViewIds.roundedImageDescription;
                                TextView descriptionView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
                                if (descriptionView != null) {
                                    // The root cast to ConstraintLayout happens only after all
                                    // seven children exist; any other root type throws
                                    // ClassCastException here.
                                    return new RoundedImageBinding((ConstraintLayout) rootView, nameView, photoView, badgeView, dividerView, iconView, infoLayout, descriptionView);
                                }
                            }
                        }
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
