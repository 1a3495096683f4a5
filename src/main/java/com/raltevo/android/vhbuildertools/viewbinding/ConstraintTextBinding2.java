/*
 * Binds a layout inflated from ResIdsBlockU.STATIC_HOR_BOX, whose root is a ConstraintLayout, to
 * three children found by ID and to the root itself. bind checks the IDs in order and throws a
 * NullPointerException naming the first one that is missing; inflate creates the view and
 * delegates to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResIdsBlockU;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ConstraintTextBinding2 {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Not a child lookup: bind stores the root here, so this is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final TextView subtitleText;

    /**
     * Found under CARD_TEXT_LAYOUT; subtitleText comes from CARD_TEXT_BELOW_LAYOUT and
     * contentLayout from CARD_TEXT_CONTENT_LAYOUT.
     */
    @NonNull
    public final TextView titleText;

    private ConstraintTextBinding2(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull RelativeLayout contentLayout, @NonNull ConstraintLayout innerLayout, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ConstraintTextBinding2 bind(@NonNull View rootView) {
        int id = ResourceIds.CARD_TEXT_LAYOUT;
        TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.CARD_TEXT_CONTENT_LAYOUT;
            RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout != null) {
                // The root is cast between lookups, so a root that is not a ConstraintLayout
                // throws ClassCastException only after the first two children have been found.
                ConstraintLayout innerLayout = (ConstraintLayout) rootView;
                id = ResourceIds.CARD_TEXT_BELOW_LAYOUT;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new ConstraintTextBinding2(innerLayout, titleText, contentLayout, innerLayout, subtitleText);
                }
            }
        }
        // Example: if CARD_TEXT_LAYOUT and CARD_TEXT_CONTENT_LAYOUT resolve but
        // CARD_TEXT_BELOW_LAYOUT does not, id still equals CARD_TEXT_BELOW_LAYOUT and that name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConstraintTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean shouldAttachToParent) {
        View root = inflater.inflate(ResIdsBlockU.STATIC_HOR_BOX, parent, false);
        if (shouldAttachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
