/*
 * Binds a ConstraintLayout card holding a rounded image, a LinearLayout container, a title and a
 * rounded badge image. inflate creates the card and calls bind, which looks the four children up
 * by ID in that order and returns the binding or throws NullPointerException naming the first
 * missing ID.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.RoundedImageView;

public final class RoundedImageCardBinding {
    public final LinearLayout container;
    /**
     * Same RoundedImageView type as image, but found under roundedCardBadge, the last ID bind
     * checks.
     */
    public final RoundedImageView badge;
    public final RoundedImageView image;
    private final ConstraintLayout root;
    public final TextView title;
    private RoundedImageCardBinding(
            ConstraintLayout root,
            RoundedImageView image,
            LinearLayout container,
            TextView title,
            RoundedImageView badge) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.title = title;
        this.badge = badge;
    }

    /**
     * Lookups are chained, so a card missing both its container and its title reports only
     * roundedCardContainer. The root is cast to ConstraintLayout only after all four lookups
     * succeed, so a wrong root type fails after the ID checks rather than before.
     */
    public static RoundedImageCardBinding bind(View view) {
        int resourceId = -1;
        RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.find(view, ResourceIds.roundedCardImage);
        if (roundedImageView != null) {
            LinearLayout linearLayout = (LinearLayout) ViewFinder.find(view, ResourceIds.roundedCardContainer);
            if (linearLayout != null) {
                TextView textView = (TextView) ViewFinder.find(view, ResourceIds.roundedCardTitle);
                if (textView != null) {
                    RoundedImageView roundedImageView2 = (RoundedImageView) ViewFinder.find(view, ResourceIds.roundedCardBadge);
                    if (roundedImageView2 != null) {
                        return new RoundedImageCardBinding((ConstraintLayout) view, roundedImageView, linearLayout, textView, roundedImageView2);
                    }
                    resourceId = ResourceIds.roundedCardBadge;
                } else {
                    resourceId = ResourceIds.roundedCardTitle;
                }
            } else {
                resourceId = ResourceIds.roundedCardContainer;
            }
        } else {
            resourceId = ResourceIds.roundedCardImage;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static RoundedImageCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach false returns the card root, which is the ConstraintLayout bind casts. If z is
        // true the card is added to viewGroup afterwards, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.roundedImageCardLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
